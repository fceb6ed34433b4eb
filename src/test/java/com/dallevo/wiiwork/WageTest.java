package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dallevo.wiiwork.ui.activity.wages.ShowWagesActivity;
import com.dallevo.wiiwork.ui.activity.wages.VerificationActivity;
import com.dallevo.wiiwork.ui.activity.wages.WagesActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The payslip (the screens send only cid: the server answers with the slips the company issued). */
@Config(qualifiers = "+w360dp-h2000dp")
public class WageTest extends AppHost {
    /**
     * Two groups with one item each; the slip screen is expected to show an item as name:value
     * plus a newline, e.g. "底薪:5000\n".
     */
    static final String SLIP = "{\"基本工资\":{\"底薪\":\"5000\"},\"扣款\":{\"社保\":\"300\"}}";

    /** Opens the payslip list from the apps grid and the slip with the title, then types the password on the check. */
    static VerificationActivity openSlip(String phone, String title, String password) throws Exception {
        android.app.Activity main = startSignedIn(phone);
        openTile((com.dallevo.wiiwork.ui.activity.MainActivity) main, "工资条");
        WagesActivity list = next(main, WagesActivity.class);
        snap(list, "wages_list");
        tapText(list, title);
        VerificationActivity check = next(list, VerificationActivity.class);
        ((EditText) check.findViewById(R.id.code)).setText(password);
        snap(check, "wages_check");
        // Returns right after the click, so the caller decides whether success (the next screen)
        // or failure (a toast) is expected.
        check.findViewById(R.id.verification).performClick();
        return check;
    }

    /** An employee opens the month's payslip after the password check and sees its parts. */
    @Test
    public void viewMyPayslip() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String bo = addEmployee(admin, "白波");
        // The slip is stored under the employee's own cid and user id from the login reply, so
        // that the employee's list shows it.
        server.addSalarySlip(loginField(bo, "cid"), loginField(bo, "id"), "11月工资条", SLIP);
        VerificationActivity check = openSlip(bo, "11月工资条", "123456");
        ShowWagesActivity slip = next(check, ShowWagesActivity.class);
        waitFor(() -> findText(slip.getWindow().getDecorView(), "底薪:5000\n") != null);
        assertTrue(findText(slip.getWindow().getDecorView(), "扣款") != null);
        snap(slip, "wages_slip");
    }

    /** A wrong password keeps the slip closed; a slip is not given out for another company's cid. */
    @Test
    public void slipNeedsThePasswordAndItsCompany() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        // The returned slip id is kept for the request from the other company below.
        String id = server.addSalarySlip(loginField(admin, "cid"), loginField(admin, "id"), "10月工资条", SLIP);
        VerificationActivity check = openSlip(admin, "10月工资条", "654321");
        assertEquals("身份验证失败", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the verification screen open for another try.
        assertTrue(!check.isFinishing());

        String other = newPhone();
        registerCompany(other, "示例科技" + other);
        // Posting with the second company's cid and the first company's slip id must get 工资条不存在;
        // if it does not, the assertion message is the whole reply.
        String reply = post("App/organization/entry", "operate", "salarySlip", "cid", loginField(other, "cid"), "id", id);
        assertTrue(reply, reply.contains("工资条不存在"));
    }
}
