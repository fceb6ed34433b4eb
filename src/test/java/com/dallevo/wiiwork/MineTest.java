/*
 * Drives the Me tab end to end under Robolectric, checking both the screens and what the server
 * stores. Each test signs in a fresh phone number and clicks through the profile, settings,
 * company-switch, share or about screens. It then checks the UI and asks the server directly
 * through a login reply. The private helpers idle the main looper after each tap so the work a
 * click posts has run before the next lookup. The two shows overloads search the page and then the
 * latest showing dialog for an exact text.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.LoginActivity;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.SetActivity;
import com.dallevo.wiiwork.mvp.modle.entity.Defaultcontent;
import com.dallevo.wiiwork.ui.activity.mine.ChangeOrganizationActivity;
import com.dallevo.wiiwork.ui.activity.mine.ContactUsActivity;
import com.dallevo.wiiwork.ui.activity.mine.EditPhoneActivity;
import com.dallevo.wiiwork.ui.activity.mine.ModifyPasswordActivity;
import com.dallevo.wiiwork.ui.activity.mine.EditAutographActivity;
import com.dallevo.wiiwork.ui.activity.mine.EditPersonalInformationActivity;
import com.dallevo.wiiwork.ui.activity.mine.PersonalInformationActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab: profile and avatar, password, phone, company switch, share, about. */
public class MineTest extends AppHost {
    /**
     * Runs every task queued on the main looper, so callbacks, dialogs and activity starts posted
     * by a click have happened before the test looks at the screen.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the bottom-bar button with id btn_my and lets it settle, then returns the same activity
     * so calls chain as meTab(startSignedIn(phone)).
     */
    private static MainActivity meTab(MainActivity main) {
        main.findViewById(R.id.btn_my).performClick();
        idle();
        return main;
    }

    /**
     * Taps the right-hand text view of the screen's TopBarView, which these tests use to submit an
     * edit screen, then idles so its click handler and whatever it posts get to run.
     */
    private static void done(android.app.Activity screen) {
        ((TopBarView) screen.findViewById(R.id.title)).mTvRight.performClick();
        idle();
    }

    /**
     * Edits the name and then the signature, each on its own edit screen handed back to the
     * profile with backWithResult, then checks the Me tab's name and the values the server returns
     * at login.
     */
    @Test
    public void editMyNameAndSignature() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "明德科技");
        MainActivity main = meTab(startSignedIn(phone));
        main.findViewById(R.id.myDitale).performClick();
        PersonalInformationActivity info = next(main, PersonalInformationActivity.class);
        info.findViewById(R.id.name_layout).performClick();
        EditPersonalInformationActivity edit = next(info, EditPersonalInformationActivity.class);
        ((EditText) edit.findViewById(R.id.editText)).setText("李雷");
        snap(edit, "me_edit_name");
        done(edit);
        backWithResult(edit, info);
        info.findViewById(R.id.autograph_layout).performClick();
        EditAutographActivity sign = next(info, EditAutographActivity.class);
        ((EditText) sign.findViewById(R.id.editText)).setText("踏实做事");
        snap(sign, "me_edit_signature");
        done(sign);
        backWithResult(sign, info);
        // The signature is saved asynchronously, so the test polls the session's current employee
        // until it holds the new text before snapping and closing the profile.
        waitFor(() -> "踏实做事".equals(com.dallevo.wiiwork.util.UserSession.getCurrentEmployee().getAutograph()));
        snap(info, "me-profile-edited");
        info.finish();
        // The name assertion on main below runs only after the profile's result has been handed
        // back to main here.
        backWithResult(info, main);
        assertEquals("李雷", ((TextView) main.findViewById(R.id.name)).getText().toString());


        // A fresh API login reads what the server stored, independent of the app's cached session.
        String login = post("App/organization/entry", "operate", "user_login", "account", phone, "password", "123456");
        assertTrue(login, login.contains("\"name\":\"李雷\"") && login.contains("\"autograph\":\"踏实做事\""));
        // Sex and birthday were never picked: their rows send nothing (they once sent the layout's placeholder words).
        assertTrue(login, !login.contains("\"sex\":\"") && !login.contains("\"birthday\":\""));
    }

    /** A birthday more than forty years back can be picked, and it is saved. */
    @Test
    public void pickAnEarlyBirthday() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "长青科技");
        MainActivity main = meTab(startSignedIn(phone));
        main.findViewById(R.id.myDitale).performClick();
        PersonalInformationActivity info = next(main, PersonalInformationActivity.class);
        info.findViewById(R.id.birthday_layout).performClick();
        idle();
        // The date dialog is the latest dialog; the first NumberPicker found in its decor view is
        // treated as the year column, so setValue(1960) sets the year before the confirm text is
        // pressed.
        android.view.View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.NumberPicker) firstOf(picker, android.widget.NumberPicker.class)).setValue(1960);
        press(picker, "确定");
        // String.valueOf turns a null birthday_format into the text "null", which fails startsWith
        // and keeps waitFor polling instead of throwing.
        waitFor(() -> String.valueOf(com.dallevo.wiiwork.util.UserSession.getCurrentEmployee().getBirthday_format()).startsWith("1960年"));
        assertTrue(login(phone, "123456").contains("\"birthday\":\"1960年"));
    }

    /** A Snackbar or dialog on the screen shows this text. */
    private static boolean shows(android.app.Activity screen, String text) {
        // Idles first so a message posted by the last tap is already on screen; the page's own
        // views are searched before the latest dialog, and the dialog counts only while it is
        // still showing.
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return shows(screen.getWindow().getDecorView(), text)
                || dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that returns true at the first TextView whose whole text equals the given
     * one; a partial match does not count, and a leaf that is not a TextView gives false.
     */
    private static boolean shows(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the settings screen from a freshly signed-in Me tab; the password and phone tests both
     * start here.
     */
    private static SetActivity settings(String phone) {
        MainActivity main = meTab(startSignedIn(phone));
        main.findViewById(R.id.set).performClick();
        return next(main, SetActivity.class);
    }

    /**
     * Asks the server directly, so the reply reflects the stored password whatever state the app
     * is in.
     */
    private static String login(String phone, String password) throws Exception {
        return post("App/organization/entry", "operate", "user_login", "account", phone, "password", password);
    }

    /**
     * The old password goes in the field with id input_phone. After submitting, the app must reach
     * the login screen, and then the new password must log in with state 1 while the old one gets
     * state 3.
     */
    @Test
    public void changeMyPassword() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "安信科技");
        SetActivity set = settings(phone);
        set.findViewById(R.id.newPass).performClick();
        ModifyPasswordActivity modify = next(set, ModifyPasswordActivity.class);
        ((EditText) modify.findViewById(R.id.input_phone)).setText("123456");
        ((EditText) modify.findViewById(R.id.findPass_newPwdInputOne)).setText("abcdef");
        ((EditText) modify.findViewById(R.id.findPass_newPwdInputTwo)).setText("abcdef");
        snap(modify, "me_password");
        done(modify);
        next(modify, LoginActivity.class);
        assertTrue(login(phone, "abcdef").contains("\"state\":1"));
        assertTrue(login(phone, "123456").contains("\"state\":3"));
    }

    /**
     * Submits one screen three times: first with new passwords that differ, then with a
     * three-letter one, then with a matching pair and a wrong old password. The first two messages
     * are checked at once, while the third waits for the server's reply.
     */
    @Test
    public void passwordChangeChecksTheInputAndTheOldPassword() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "安达科技");
        SetActivity set = settings(phone);
        set.findViewById(R.id.newPass).performClick();
        ModifyPasswordActivity modify = next(set, ModifyPasswordActivity.class);
        ((EditText) modify.findViewById(R.id.input_phone)).setText("123456");
        ((EditText) modify.findViewById(R.id.findPass_newPwdInputOne)).setText("abcdef");
        ((EditText) modify.findViewById(R.id.findPass_newPwdInputTwo)).setText("abcdeg");
        done(modify);
        assertTrue(shows(modify, "两次密码不一致"));
        ((EditText) modify.findViewById(R.id.findPass_newPwdInputOne)).setText("abc");
        done(modify);
        assertTrue(shows(modify, "请输入6-20位新密码"));
        ((EditText) modify.findViewById(R.id.input_phone)).setText("1234567");
        ((EditText) modify.findViewById(R.id.findPass_newPwdInputOne)).setText("abcdef");
        ((EditText) modify.findViewById(R.id.findPass_newPwdInputTwo)).setText("abcdef");
        done(modify);
        waitFor(() -> shows(modify, "原密码错误"));
        // The refused attempt must leave the original password working.
        assertTrue(login(phone, "123456").contains("\"state\":1"));
    }

    /**
     * Requests a code for a second number, submits a wrong code and expects the error, then
     * submits the real code and expects to land on login and sign in with the new number and the
     * old password.
     */
    @Test
    public void changeMyPhoneNumber() throws Exception {
        String phone = newPhone();
        String newPhone = newPhone();
        registerCompany(phone, "通达商贸");
        SetActivity set = settings(phone);
        set.findViewById(R.id.editphone).performClick();
        EditPhoneActivity edit = next(set, EditPhoneActivity.class);
        ((EditText) edit.findViewById(R.id.phone)).setText(newPhone);
        edit.findViewById(R.id.yanzhengma).performClick();
        waitFor(() -> server.lastCode(newPhone) != null);
        settle(); // the code's own reply (and its message) lands before the wrong code's
        ((EditText) edit.findViewById(R.id.input_yanzhengma)).setText("000000".equals(server.lastCode(newPhone)) ? "111111" : "000000");
        done(edit);
        waitFor(() -> shows(edit, "验证码错误或已过期"));
        snap(edit, "me_phone");
        ((EditText) edit.findViewById(R.id.input_yanzhengma)).setText(server.lastCode(newPhone));
        done(edit);
        next(edit, LoginActivity.class);
        assertTrue(login(newPhone, "123456").contains("\"state\":1"));
    }

    /**
     * Creates a company through the API alone: it requests an SMS code of type 2, sends
     * company_create with that code, and returns the reply's data object, from which the tests
     * read id, admin and code.
     */
    private static JsonObject company(String phone, String name) throws Exception {
        post("App/organization/getSmsCode", "phone", phone, "type", "2");
        return JsonParser.parseString(post("App/organization/entry", "operate", "company_create", "account", phone,
                "company", name, "password", "123456", "sms_code", server.lastCode(phone))).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Idles before the lookup so the dialog exists, and idles after so its click handler has run
     * when this returns.
     */
    private static void clickDialog(int button) {
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Company a and company b are made through the API, member joins a with a type 1 SMS code, and
     * a's admin approves the join. Entering b's code and confirming twice must then freeze the
     * account, and the member's login reply carries state 0.
     */
    @Test
    public void switchToAnotherCompany() throws Exception {
        JsonObject a = company(newPhone(), "东方贸易");
        JsonObject b = company(newPhone(), "华南贸易");
        String member = newPhone();
        post("App/organization/getSmsCode", "phone", member, "type", "1");
        String joined = post("App/organization/entry", "operate", "user_join_company", "cid", a.get("id").getAsString(),
                "account", member, "password", "123456", "sms_code", server.lastCode(member));
        // The target uid is taken from data.id of the join reply, and the approving uid is a's
        // admin from the company reply.
        post("App/organization/entry", "operate", "user_approval", "uid", a.get("admin").getAsString(), "state", "1",
                "target_uid", JsonParser.parseString(joined).getAsJsonObject().getAsJsonObject("data").get("id").getAsString());
        MainActivity main = meTab(startSignedIn(member));
        main.findViewById(R.id.changeOrganization_layout).performClick();
        ChangeOrganizationActivity change = next(main, ChangeOrganizationActivity.class);
        ((EditText) change.findViewById(R.id.input_yaoqingma)).setText(b.get("code").getAsString());
        snap(change, "me_switch_company");
        change.findViewById(R.id.next).performClick();
        idle();
        snap(ShadowAlertDialog.getLatestAlertDialog(), "me_switch_confirm");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shows(change, "您的帐号已被冻结,正在等待新公司审核"));
        // The second positive click dismisses the freeze message, after which the login screen is
        // expected next.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        next(change, LoginActivity.class);
        assertTrue(login(member, "123456").contains("\"state\":0"));
    }

    /**
     * The signed-in user registered his own company and is its admin, so entering another
     * company's code must be refused at once, with no dialog and no wait.
     */
    @Test
    public void theAdminCannotSwitchCompany() throws Exception {
        String phone = newPhone();
        JsonObject other = company(newPhone(), "瑞丰科技");
        registerCompany(phone, "宏图科技");
        MainActivity main = meTab(startSignedIn(phone));
        main.findViewById(R.id.changeOrganization_layout).performClick();
        ChangeOrganizationActivity change = next(main, ChangeOrganizationActivity.class);
        ((EditText) change.findViewById(R.id.input_yaoqingma)).setText(other.get("code").getAsString());
        change.findViewById(R.id.next).performClick();
        assertTrue(shows(change, "您现在是管理员，不能进行组织切换"));
    }

    @Test
    public void recommendTheAppToFriends() throws Exception {
        MainActivity main = meTab(startAsNewAdmin());
        main.findViewById(R.id.share_layout).performClick();
        idle();
        snap(ShadowAlertDialog.getLatestAlertDialog(), "me_share");
        idle();
        // Clicks item 0 of the share dialog's list, which in this test must lead to the system
        // chooser and the success toast checked below.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, and its text must contain
        // Defaultcontent.url.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Defaultcontent.url));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("分享成功啦"));
    }

    @Test
    public void callCustomerServiceFromAbout() throws Exception {
        MainActivity main = meTab(startAsNewAdmin());
        main.findViewById(R.id.about_layout).performClick();
        ContactUsActivity about = next(main, ContactUsActivity.class);
        snap(about, "me_about");
        // CALL_PHONE is granted up front so the tap on the image is expected to start the call
        // intent directly.
        Shadows.shadowOf(about.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.findViewById(R.id.img).performClick();
        idle();
        Intent call = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    @Test
    public void uploadMyAvatar() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "光影传媒");
        MainActivity main = meTab(startSignedIn(phone));
        main.findViewById(R.id.myDitale).performClick();
        PersonalInformationActivity info = next(main, PersonalInformationActivity.class);
        // Grants camera and storage, taps the avatar and takes the intent it started for a result;
        // the test then answers that intent with a freshly written 64 by 64 JPEG in the
        // EXTRA_SELECTED_IMAGES list.
        Shadows.shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.face).performClick();
        idle();
        Intent picker = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(info.getCacheDir(), "me.jpg");
        // Try-with-resources closes the stream, so the JPEG is fully on disk before its path is
        // returned.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<String> picked = new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getPath()));
        // Keeps the face value from before the upload so the wait below ends only on a new
        // non-empty value, not the old one.
        String before = com.dallevo.wiiwork.util.UserSession.getCurrentEmployee().getFace();
        Shadows.shadowOf(info).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", picked));
        waitFor(() -> !android.text.TextUtils.isEmpty(com.dallevo.wiiwork.util.UserSession.getCurrentEmployee().getFace())
                && !com.dallevo.wiiwork.util.UserSession.getCurrentEmployee().getFace().equals(before));
        String face = com.dallevo.wiiwork.util.UserSession.getCurrentEmployee().getFace();
        // Polls the login reply until it carries the exact new face value; a checked exception
        // from login is rethrown as AssertionError because the lambda cannot throw it.
        waitFor(() -> {
            try {
                return login(phone, "123456").contains("\"face\":\"" + face + "\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
