package com.dallevo.wiiwork;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dallevo.wiiwork.ui.activity.LoginActivity;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.SplashActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.PersonnelAdministrationActivity;
import com.dallevo.wiiwork.ui.activity.personnel.FreezingReasonActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.jess.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J103-J109: the personnel module (behind its permission) and the payslip. */
@Config(qualifiers = "w360dp-h2000dp")
public class PersonnelTest extends AppHost {
    static PersonnelAdministrationActivity openPersonnel(MainActivity main) {
        ProcessTest.openTile(main, "人事行政");
        return next(main, PersonnelAdministrationActivity.class);
    }

    /** J106: the admin freezes an employee's account; the frozen account's saved login is refused and Login shows. */
    @Test
    public void frozenAccountCannotLogIn() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "Company " + admin);
        String bo = addEmployee(admin, "Bo");
        MainActivity main = startSignedIn(admin);
        PersonnelAdministrationActivity personnel = openPersonnel(main);
        personnel.findViewById(R.id.zhanghaodongjie).performClick();
        SelectEmployeeSingleActivity picker = next(personnel, SelectEmployeeSingleActivity.class);
        waitFor(() -> findText(picker.getWindow().getDecorView(), "Bo") != null);
        android.view.View row = findText(picker.getWindow().getDecorView(), "Bo");
        while (row.findViewById(R.id.freez) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.freez).performClick();
        FreezingReasonActivity reason = next(picker, FreezingReasonActivity.class);
        ((EditText) reason.findViewById(R.id.reason)).setText("离岗");
        tapText(reason, "确定");
        waitFor(reason::isFinishing);

        while (org.robolectric.Shadows.shadowOf(reason).getNextStartedActivity() != null) {
            // screens started earlier in this run are not the ones looked at next
        }
        DataHelper.SetStringSF(RuntimeEnvironment.getApplication(), "username", bo);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, LoginActivity.class);
        String login = post("App/organization/entry", "operate", "user_login", "account", bo, "password", "123456");
        assertTrue(login, login.contains("冻结"));
    }
}
