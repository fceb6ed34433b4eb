/*
 * Drives the account screens end to end through real UI clicks on Robolectric activities against
 * the test server exposed as server. Each test registers its own fresh phone number, so the tests
 * share no account. next advances to the screen just started. waitFor polls until the server's
 * reply shows up as text, a dialog or a toast. Direct POSTs through loginReply are used only for
 * setup or to check the server's view of an account. Dialog and toast text is compared with the
 * app's literal strings, so changing those strings breaks these assertions.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.LoginActivity;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.SetActivity;
import com.dallevo.wiiwork.ui.activity.SplashActivity;
import com.dallevo.wiiwork.ui.activity.personnel.EmployeeSetActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.WaitToDoListActivity;
import com.dallevo.wiiwork.ui.activity.company.ApplyJoinCompany;
import com.dallevo.wiiwork.ui.activity.company.CreateCompanyActivity;
import com.dallevo.wiiwork.ui.activity.company.FindPassWordActivity;
import com.dallevo.wiiwork.ui.activity.company.InputPhoneActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jess.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register a company, join one, reset the password, the update check, log out. */
public class AccountTest extends AppHost {

    /** A later launch without a saved login: Splash opens the login form. */
    private static LoginActivity startAtLogin() {
        // With Isfirst set to false, SplashActivity treats this as a later launch. Each test makes
        // a fresh Splash, so no state carries over from an earlier launch.
        DataHelper.SetStringSF(RuntimeEnvironment.getApplication(), "Isfirst", "false");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash, LoginActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null before any alert has appeared, so equality checks fail cleanly instead of
        // throwing.
        return d == null ? null : Shadows.shadowOf(d).getMessage().toString();
    }

    /** The reply of a login through the server (test setup only). */
    private static JsonObject loginReply(String phone, String password) throws Exception {
        // The reply carries state (1 on success, 0 when refused, as the tests below read it) and,
        // for an admin, the company's invite code.
        return new JsonParser().parse(post("App/organization/entry", "operate", "user_login", "account", phone,
                "password", password)).getAsJsonObject();
    }

    @Test
    public void logInThroughTheFormAndTheNextLaunchSignsInByItself() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "星辰科技" + phone);
        LoginActivity login = startAtLogin();
        type(login, R.id.editText2, phone);
        type(login, R.id.editText1, "123456");
        // The remember option is on by default. That is what lets the later Splash launch go
        // straight to the main screen.
        assertTrue(((android.widget.CheckBox) login.findViewById(R.id.remenberpassword)).isChecked());
        login.findViewById(R.id.login).performClick();
        MainActivity main = next(login, MainActivity.class);
        main.findViewById(R.id.btn_my).performClick();
        // The company name only appears after the profile tab loads it from the server, hence the
        // wait.
        waitFor(() -> shown(main, "星辰科技" + phone) != null);

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A new launch with no form filled in reaches MainActivity, which shows that the login was
        // saved.
        next(again, MainActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "恒信科技" + phone);
        LoginActivity login = startAtLogin();
        login.findViewById(R.id.login).performClick();
        // Empty fields are rejected locally: the first two dialogs appear at once, without a
        // server round trip.
        assertEquals("请输入手机号码", dialogMessage());
        type(login, R.id.editText2, phone);
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入密码", dialogMessage());
        type(login, R.id.editText1, "654321");
        login.findViewById(R.id.login).performClick();
        // Only the wrong password needs the server, so only that message is awaited.
        waitFor(() -> "密码错误".equals(dialogMessage()));
        // A refused login must not start any screen.
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void registerACompanyThenLogIn() throws Exception {
        String phone = newPhone();
        LoginActivity login = startAtLogin();
        login.findViewById(R.id.createCompany).performClick();
        CreateCompanyActivity create = next(login, CreateCompanyActivity.class);
        type(create, R.id.companyName, "新创科技" + phone);
        type(create, R.id.input_name, "安然");
        type(create, R.id.phone, phone);
        create.findViewById(R.id.yanzhengma).performClick();
        // The code is read back from the test server rather than from a message, and only once it
        // exists.
        waitFor(() -> server.lastCode(phone) != null);
        type(create, R.id.input_yanzhengma, server.lastCode(phone));
        type(create, R.id.password_one, "123456");
        type(create, R.id.password_two, "123456");
        snap(create, "create_company");
        create.findViewById(R.id.create).performClick();
        waitFor(create::isFinishing);
        // Hands the finished form's result code and intent back to the login screen, as the system
        // would for an activity started for a result. The login screen then fills in the phone
        // number.
        Shadows.shadowOf(login).receiveResult(create.getIntent(),
                Shadows.shadowOf(create).getResultCode(), Shadows.shadowOf(create).getResultIntent());
        assertEquals(phone, ((TextView) login.findViewById(R.id.editText2)).getText().toString());

        type(login, R.id.editText1, "123456");
        login.findViewById(R.id.login).performClick();
        MainActivity main = next(login, MainActivity.class);
        main.findViewById(R.id.btn_my).performClick();
        // Both the company name and the person's name from the form must show on the profile tab.
        waitFor(() -> shown(main, "新创科技" + phone) != null && shown(main, "安然") != null);
    }

    @Test
    public void joinACompanyWithItsInviteCodeAndWaitForTheAdmin() throws Exception {
        String admin = newPhone(), phone = newPhone();
        registerCompany(admin, "华联科技" + admin);
        JsonObject company = loginReply(admin, "123456");
        LoginActivity login = startAtLogin();
        login.findViewById(R.id.joinCompany).performClick();
        ApplyJoinCompany apply = next(login, ApplyJoinCompany.class);
        snap(apply, "join_code");
        // Prefixing the real code gives a code that is guaranteed to be invalid. The screen must
        // show the error and start nothing.
        type(apply, R.id.input_yaoqingma, "NO" + company.get("code").getAsString());
        apply.findViewById(R.id.next).performClick();
        waitFor(() -> shown(apply, "邀请码无效") != null);
        assertNull(Shadows.shadowOf(apply).peekNextStartedActivity());

        type(apply, R.id.input_yaoqingma, company.get("code").getAsString());
        apply.findViewById(R.id.next).performClick();
        InputPhoneActivity input = next(apply, InputPhoneActivity.class);
        // The welcome line quotes the company name in curly quotation marks.
        assertNotNull(shown(input, "\u201c华联科技" + admin + "\u201d欢迎你"));
        type(input, R.id.inputPhone, phone);
        input.findViewById(R.id.code).performClick();
        waitFor(() -> server.lastCode(phone) != null);
        type(input, R.id.inputCode, server.lastCode(phone));
        type(input, R.id.name, "白波");
        type(input, R.id.pass, "123456");
        type(input, R.id.pass_again, "123456");
        snap(input, "join_company");
        input.findViewById(R.id.commit).performClick();
        // The success toast alone does not grant access; approval comes next.
        waitFor(() -> ("恭喜!您已成功加入公司华联科技" + admin).equals(ShadowToast.getTextOfLatestToast()));

        // Until the admin lets them in, the new member's login is refused; the admin sees the request.
        assertEquals(0, loginReply(phone, "123456").get("state").getAsInt());
        MainActivity main = startSignedIn(admin);
        String request = "白波（" + phone + "）申请加入华联科技" + admin;
        waitFor(() -> shown(main, request) != null);
        main.findViewById(R.id.todo_layout).performClick();
        WaitToDoListActivity todo = next(main, WaitToDoListActivity.class);
        waitFor(() -> shown(todo, request) != null);
        View row = shown(todo, request);
        // The matched text sits inside the row. Walking up to the child of the RecyclerView clicks
        // the row itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The approve button is found by its text inside the dialog that the row click opens.
        View agree = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        agree.performClick();
        next(todo, EmployeeSetActivity.class);
        // After approval the new member's sign-in goes through.
        startSignedIn(phone);
    }

    @Test
    public void resetAForgottenPasswordWithTheCode() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "博远科技" + phone);
        LoginActivity login = startAtLogin();
        login.findViewById(R.id.findPass).performClick();
        FindPassWordActivity find = next(login, FindPassWordActivity.class);
        type(find, R.id.input_phone, phone);
        find.findViewById(R.id.findPass_get_yanzhengma).performClick();
        waitFor(() -> server.lastCode(phone) != null);
        // Without this wait, the reply to the code request could arrive after the wrong-code
        // attempt and hide its message.
        settle(); // the code's own reply (and its message) lands before the wrong code's
        String code = server.lastCode(phone);
        type(find, R.id.findPass_newPwdInputOne, "abcdef");
        type(find, R.id.findPass_newPwdInputTwo, "abcdef");
        // Picks whichever of two fixed codes differs from the real one, so the attempt is always
        // wrong.
        type(find, R.id.input_yanzhengma, code.equals("111111") ? "222222" : "111111");
        find.findViewById(R.id.next).performClick();
        waitFor(() -> shown(find, "验证码错误或已过期") != null);
        snap(find, "find_password");
        // A wrong code must leave the screen open and the old password in force: the new password
        // is not accepted (state is not 1).
        assertTrue(!find.isFinishing() && loginReply(phone, "abcdef").get("state").getAsInt() != 1);

        type(find, R.id.input_yanzhengma, code);
        find.findViewById(R.id.next).performClick();
        // With the right code the screen closes, leaving the earlier login screen to sign in with
        // the new password.
        waitFor(find::isFinishing);
        type(login, R.id.editText2, phone);
        type(login, R.id.editText1, "abcdef");
        login.findViewById(R.id.login).performClick();
        next(login, MainActivity.class);
    }

    @Test
    public void updateCheckSaysUpToDateOrOffersTheNewerVersion() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String phone = newPhone();
        registerCompany(phone, "云帆科技" + phone);
        MainActivity main = startSignedIn(phone);
        tab(main, R.id.btn_my, "云帆科技" + phone);
        // At the default version 62, signing in shows no update dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.findViewById(R.id.set).performClick();
        SetActivity set = next(main, SetActivity.class);
        set.findViewById(R.id.news).performClick();
        waitFor(() -> "没有新版本".equals(ShadowToast.getTextOfLatestToast()));
        try {
            // Version 63 is newer than the 62 restored in finally, so the app offers the update
            // with its note and version name.
            server.setVersion(63, "2.2.0", server.baseUrl() + "files/wiiwork.apk", "打卡速度更快", false);
            set.findViewById(R.id.news).performClick();
            // String.valueOf turns a missing dialog into "null", so contains gets false instead of
            // throwing.
            waitFor(() -> String.valueOf(dialogMessage()).contains("打卡速度更快"));
            assertNotNull(findText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "是否升级到2.2.0版本？"));
            snap(ShadowAlertDialog.getLatestAlertDialog(), "update_dialog");
            ShadowAlertDialog.reset();
            // After the dialogs are cleared, a fresh sign-in shows the offer again, so the check
            // also runs on its own at startup.
            startSignedIn(phone);
            waitFor(() -> String.valueOf(dialogMessage()).contains("打卡速度更快"));
        } finally {
            // Restores version 62 even if an assertion failed, so other tests see no pending
            // update.
            server.setVersion(62, "2.1.0", "", "", false);
        }
    }

    @Test
    public void logOutFromSettingsReturnsToLogin() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "同心科技" + phone);
        MainActivity main = startSignedIn(phone);
        tab(main, R.id.btn_my, "同心科技" + phone);
        main.findViewById(R.id.set).performClick();
        SetActivity set = next(main, SetActivity.class);
        snap(set, "settings");
        set.findViewById(R.id.log_out).performClick();
        snap(ShadowAlertDialog.getLatestAlertDialog(), "logout_dialog");
        // Confirming in the dialog must end both settings and the main screen and return to login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(set, LoginActivity.class);
        assertTrue(set.isFinishing() && main.isFinishing());
    }
}
