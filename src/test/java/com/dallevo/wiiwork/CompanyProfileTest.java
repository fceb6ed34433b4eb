/*
 * Drives the company screens end to end: each test sets up data by posting to the server, signs
 * in, walks from the main screen to the company edit screen through editCompany, then acts on
 * views and checks both what is shown and what the server answers. idle drains the main looper
 * between taps so that work posted by a click runs before the next step. shows searches a whole
 * view tree for an exact text, which is how refusal and success messages are checked. The second
 * test continues from the edit screen into a two-step agent lookup and confirmation.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.company.CalibrationServiceActivity;
import com.dallevo.wiiwork.ui.activity.company.CalibrationServiceTwoActivity;
import com.dallevo.wiiwork.ui.activity.company.CompanyManagementActivity;
import com.dallevo.wiiwork.ui.activity.company.EditCompanyActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import org.junit.Test;
import org.robolectric.Shadows;

/** Company administration: the company's name and logo, and its service agent. */
public class CompanyProfileTest extends AppHost {
    /**
     * Runs the tasks already queued on the main looper, so handlers and callbacks posted by a
     * click have finished before the test reads any view.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Needs a signed-in main screen: it opens the profile tab, then company management, and
     * reaches the edit screen through the toolbar's menu item rather than a view. Each idle lets
     * the previous screen's queued work run before the next tap or snapshot.
     */
    private static EditCompanyActivity editCompany(MainActivity main) throws Exception {
        main.findViewById(R.id.btn_my).performClick();
        idle();
        main.findViewById(R.id.layout_companyManager).performClick();
        CompanyManagementActivity manage = next(main, CompanyManagementActivity.class);
        idle();
        snap(manage, "company_management");
        idle();
        ((Toolbar) manage.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_company_edit, 0);
        return next(manage, EditCompanyActivity.class);
    }

    /**
     * Depth-first search of v and every descendant for a TextView, EditText included, whose whole
     * text equals text. A partial match does not count, and a null view gives false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The edit screen shows the company's stored logo from the file host; a blank name is refused, a new one saved. */
    @Test
    public void editTheCompanyName() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "蓝海科技");
        // A 32 by 32 image filled with one colour gives an unmistakable pixel to look for once the
        // logo has been drawn.
        android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888);
        red.eraseColor(android.graphics.Color.RED);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        red.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The logo is stored on the server before the app starts, so the edit screen has to load
        // it from the file host.
        post("App/organization/entry", "operate", "company_edit_info", "cid", loginField(phone, "cid"),
                "logo", server.saveFile("logo.png", "image/png", png.toByteArray()));
        MainActivity main = startSignedIn(phone);
        EditCompanyActivity edit = editCompany(main);
        View logo = edit.findViewById(R.id.logo);
        // Renders the logo view into a new bitmap of its own size and samples the centre pixel; a
        // 96 by 96 view, for example, is sampled at (48, 48). The check holds only when that pixel
        // is exactly red, so it fails until the image has loaded.
        waitFor(() -> {
            android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(logo.getWidth(), logo.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            logo.draw(new android.graphics.Canvas(shown));
            return shown.getPixel(logo.getWidth() / 2, logo.getHeight() / 2) == android.graphics.Color.RED;
        });
        snap(edit, "company_edit");
        ((EditText) edit.findViewById(R.id.company_name)).setText("  ");
        ((TopBarView) edit.findViewById(R.id.title)).mTvRight.performClick();
        idle();
        // A name of only spaces counts as blank: the message shows and the screen stays open.
        assertTrue(shows(edit.getWindow().getDecorView(), "公司名字不能为空"));
        ((EditText) edit.findViewById(R.id.company_name)).setText("蓝海信息科技");
        ((TopBarView) edit.findViewById(R.id.title)).mTvRight.performClick();
        // The screen closes only after a successful save, so the main screen's name is read after
        // it has finished.
        waitFor(edit::isFinishing);
        idle();
        assertEquals("蓝海信息科技", ((TextView) main.findViewById(R.id.company_name)).getText().toString());
        // The server's login reply carries the stored name, so this shows the rename reached the
        // server and not just the screen.
        assertTrue(login(phone).contains("\"companyName\":\"蓝海信息科技\""));
    }

    /**
     * A code the server does not know makes the lookup show a not-found message. A registered code
     * moves on to a confirmation screen that names the agent, and confirming there shows the
     * success message.
     */
    @Test
    public void bindTheCompanyToAServiceAgent() throws Exception {
        // The agent code is AG followed by the characters of a fresh phone from index 5 on; a
        // phone of 11 digits gives AG and its last six digits.
        String code = "AG" + newPhone().substring(5);
        server.addAgent(code, "贵阳服务网点");
        String phone = newPhone();
        registerCompany(phone, "金桥科技");
        EditCompanyActivity edit = editCompany(startSignedIn(phone));
        edit.findViewById(R.id.service).performClick();
        CalibrationServiceActivity lookup = next(edit, CalibrationServiceActivity.class);
        ((EditText) lookup.findViewById(R.id.code)).setText("NOSUCH");
        lookup.findViewById(R.id.verification).performClick();
        waitFor(() -> shows(lookup.getWindow().getDecorView(), "未找到该服务商"));
        snap(lookup, "company_agent_lookup");
        ((EditText) lookup.findViewById(R.id.code)).setText(code);
        lookup.findViewById(R.id.verification).performClick();
        CalibrationServiceTwoActivity confirm = next(lookup, CalibrationServiceTwoActivity.class);
        assertEquals("贵阳服务网点", ((TextView) confirm.findViewById(R.id.service)).getText().toString());
        snap(confirm, "company_agent_confirm");
        confirm.findViewById(R.id.verification).performClick();
        waitFor(() -> shows(confirm.getWindow().getDecorView(), "设置代理成功"));
    }

    /**
     * Signs in through the server with the fixed test password and returns the raw reply. Any
     * failure becomes an AssertionError, so the call can sit inside an assertion without a checked
     * exception.
     */
    private static String login(String phone) {
        try {
            return post("App/organization/entry", "operate", "user_login", "account", phone, "password", "123456");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
