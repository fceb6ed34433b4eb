/*
 * Drives the personnel administration screens end to end under Robolectric, snapping each screen
 * as it goes. Most tests register a fresh admin and company through the server helpers, add
 * employees, sign in, and then tap through the screens. The static helpers chain screens together:
 * openPersonnel reaches the personnel screen from the main screen, pickFor taps an entry and
 * chooses an employee in the single picker that follows, pickDate moves a date dialog's year,
 * tapRight presses the title bar's right text, and inRowOf finds a control in the row that shows a
 * text. Several tests also call the server directly with post, either to set up data or to check
 * refusals that the UI never reaches.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.LoginActivity;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.SplashActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.AddOrEidtBlessingActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdayActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdaycommentActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BlessingSetActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.PersonnelAdministrationActivity;
import com.dallevo.wiiwork.ui.activity.personnel.FreezingReasonActivity;
import com.dallevo.wiiwork.ui.activity.personnel.FreezingRecordActivity;
import com.dallevo.wiiwork.ui.activity.personnel.LeaveDetile_twoActivity;
import com.dallevo.wiiwork.ui.activity.personnel.LeaveManageActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelectAllProfessionalTitleActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelectPostActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdayListActivity;
import com.dallevo.wiiwork.ui.activity.personnel.MobilizationDepartmentActivity;
import com.dallevo.wiiwork.ui.activity.personnel.MobilizationPersonnelRecordActivity;
import com.dallevo.wiiwork.ui.activity.personnel.ProfessionalManagerActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelfDepartureActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SetProbationActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentSingleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;
import com.jess.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The personnel module (behind its permission) and the payslip. */
@Config(qualifiers = "+w360dp-h2000dp")
public class PersonnelTest extends AppHost {
    /**
     * Returns the personnel screen that the tile starts. Callers keep this instance so they can
     * tap its entries again later and reopen a list to check what was saved.
     */
    static PersonnelAdministrationActivity openPersonnel(MainActivity main) {
        openTile(main, "人事行政");
        return next(main, PersonnelAdministrationActivity.class);
    }

    /** Taps an entry of the personnel screen and picks the employee with the given name in the picker that opens. */
    static <T extends Activity> T pickFor(Activity from, int entry, String name, Class<T> type) {
        // The entry's click starts the single employee picker. The row is found by the name it
        // shows, and the screen that the picker then starts is returned as the requested type.
        from.findViewById(entry).performClick();
        SelectEmployeeSingleActivity picker = next(from, SelectEmployeeSingleActivity.class);
        tapRow((ListView) picker.findViewById(R.id.recyclerView), name);
        return next(picker, type);
    }

    /** Taps the right-hand text of the screen's title bar. */
    static void tapRight(Activity screen) {
        ((TopBarView) screen.findViewById(R.id.title)).mTvRight.performClick();
        // Idles the main looper so that work posted by the click, such as finishing the screen or
        // starting the next one, runs before the caller checks anything.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the date picker with the view and takes the date shown, years later. */
    static void pickDate(Activity screen, int id, int yearsLater) throws Exception {
        // The click opens a date dialog. The first NumberPicker in its window is the one taken as
        // the year. A shown year Y becomes Y + yearsLater, so 0 keeps the preset date and 1 moves
        // it one year on, as setProbation needs.
        screen.findViewById(id).performClick();
        android.view.View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = (NumberPicker) firstOf(d, NumberPicker.class);
        year.setValue(year.getValue() + yearsLater);
        // The snapshot is taken while the dialog is still showing, before it is confirmed.
        snap(ShadowDialog.getLatestDialog(), "personnel_date");
        // Presses the confirm label inside the decor view captured above, so the button is looked
        // up in this dialog only.
        press(d, "确定");
    }

    /**
     * Reads the view's current text as a String. waitFor polls use it for fields that fill in only
     * after a server reply.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view with the given id in the row (or nearest group) that shows the text. */
    static android.view.View inRowOf(Activity screen, String text, int id) {
        // Lists fill after server replies, so the wait makes sure the second lookup finds the
        // text.
        waitFor(() -> findText(screen.getWindow().getDecorView(), text) != null);
        android.view.View row = findText(screen.getWindow().getDecorView(), text);
        // Walks up the parents from the text view and stops at the first ancestor that holds the
        // id. In a list this gives the control from the same row as the text rather than from
        // another row.
        while (row.findViewById(id) == null) {
            row = (android.view.View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** The admin freezes an employee's account; the freeze list shows it with its reason; the frozen account's saved login is refused and Login shows; once the admin thaws it from the freeze list, the saved login opens the main screen again. */
    @Test
    public void freezeAndThawAnAccount() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "蓉城科技" + admin);
        // bo keeps the employee's account, which later serves as the saved user name and the login
        // account.
        String bo = addEmployee(admin, "白波");
        MainActivity main = startSignedIn(admin);
        PersonnelAdministrationActivity personnel = openPersonnel(main);
        personnel.findViewById(R.id.zhanghaodongjie).performClick();
        SelectEmployeeSingleActivity picker = next(personnel, SelectEmployeeSingleActivity.class);
        // The row has to be present before the snapshot, and before inRowOf can search under it.
        waitFor(() -> findText(picker.getWindow().getDecorView(), "白波") != null);
        snap(picker, "personnel_freeze_pick");
        // The freeze control in the employee's own row opens the reason screen.
        inRowOf(picker, "白波", R.id.freez).performClick();
        FreezingReasonActivity reason = next(picker, FreezingReasonActivity.class);
        ((EditText) reason.findViewById(R.id.reason)).setText("离岗");
        snap(reason, "personnel_freeze_reason");
        tapText(reason, "确定");
        // Waiting for the reason screen to finish keeps the next step from starting before the
        // freeze has been saved.
        waitFor(reason::isFinishing);
        // The picker's right title text opens the freeze records, where the employee and the typed
        // reason are expected.
        tapRight(picker);
        FreezingRecordActivity records = next(picker, FreezingRecordActivity.class);
        waitFor(() -> findText(records.getWindow().getDecorView(), "白波") != null);
        assertNotNull(findText(records.getWindow().getDecorView(), "离岗"));
        snap(records, "freeze_records");

        while (org.robolectric.Shadows.shadowOf(reason).getNextStartedActivity() != null) {
            // screens started earlier in this run are not the ones looked at next
        }
        // Saves the frozen employee as the stored user name before the splash screen starts, so
        // the splash screen begins from that saved login and must land on Login.
        DataHelper.SetStringSF(RuntimeEnvironment.getApplication(), "username", bo);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, LoginActivity.class);
        // The refusal text is checked on a direct login call, because the test only checks that
        // the Login screen opens.
        String login = post("App/organization/entry", "operate", "user_login", "account", bo, "password", "123456");
        assertTrue(login, login.contains("冻结"));

        // Thawing from the records row removes the employee from the list. After that, signing in
        // as the employee reaches the main screen, which is then snapped.
        inRowOf(records, "白波", R.id.thaw).performClick();
        waitFor(() -> findText(records.getWindow().getDecorView(), "白波") == null);
        snap(records, "freeze_records_thawed");
        snap(startSignedIn(bo), "freeze_thawed_main");
    }

    /** The admin moves an employee to another department (its first post comes with it) and sees the transfer record. */
    @Test
    public void transferAnEmployee() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "蓉城科技" + admin);
        addEmployee(admin, "白波");
        String uid = loginField(admin, "id"), cid = loginField(admin, "cid");
        // The department id is read from the reply's data.id so that the role below can be created
        // inside that department. The level is created without a department.
        String did = new com.google.gson.JsonParser().parse(post("App/organization/entry", "operate", "department_create", "uid", uid,
                "cid", cid, "name", "销售部")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        post("App/organization/entry", "operate", "role_create", "uid", uid, "cid", cid, "did", did, "name", "销售代表");
        post("App/organization/entry", "operate", "level_create", "uid", uid, "cid", cid, "name", "高级工程师");
        PersonnelAdministrationActivity personnel = openPersonnel(startSignedIn(admin));
        // The transfer entry leads through the employee picker to the move screen for the chosen
        // employee.
        MobilizationDepartmentActivity move = pickFor(personnel, R.id.renyuandiaodong, "白波", MobilizationDepartmentActivity.class);
        move.findViewById(R.id.select_dep_layout).performClick();
        SelectDepartmentSingleActivity deps = next(move, SelectDepartmentSingleActivity.class);
        waitFor(() -> findText(deps.getWindow().getDecorView(), "销售部") != null);
        // Climbs from the department name to the row that holds its checkbox, the same way inRowOf
        // does.
        android.view.View row = findText(deps.getWindow().getDecorView(), "销售部");
        while (row.findViewById(R.id.checkbox) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.checkbox).performClick();
        snap(deps, "personnel_transfer_department");
        // Confirming the department fills in the post field on the move screen with the role
        // created above.
        tapRight(deps);
        waitFor(() -> "销售代表".equals(text(move, R.id.post_name)));
        // The post picker and the title picker are opened only to check that they list the created
        // role and level. Nothing is chosen in them, and the move screen is tapped directly
        // afterwards.
        move.findViewById(R.id.select_post_layout).performClick();
        SelectPostActivity posts = next(move, SelectPostActivity.class);
        waitFor(() -> findText(posts.getWindow().getDecorView(), "销售代表") != null);
        snap(posts, "personnel_transfer_post");
        move.findViewById(R.id.select_title_layout).performClick();
        SelectAllProfessionalTitleActivity levels = next(move, SelectAllProfessionalTitleActivity.class);
        waitFor(() -> findText(levels.getWindow().getDecorView(), "高级工程师") != null);
        snap(levels, "personnel_transfer_title");
        snap(personnel, "personnel");
        snap(move, "personnel_transfer");
        // Saving from the right title text finishes the move screen and shows the success toast.
        tapRight(move);
        waitFor(move::isFinishing);
        assertEquals("人员调动成功!", ShadowToast.getTextOfLatestToast());

        personnel.findViewById(R.id.renyuandiaodong).performClick();
        SelectEmployeeSingleActivity picker = next(personnel, SelectEmployeeSingleActivity.class);
        // The picker's content is given time to settle so the snapshot shows a filled list.
        settle();
        snap(picker, "personnel_transfer_pick");
        // The picker's right title text opens the transfer records, where a row starting with the
        // employee's name is expected.
        tapRight(picker);
        MobilizationPersonnelRecordActivity records = next(picker, MobilizationPersonnelRecordActivity.class);
        waitFor(() -> findText(records.getWindow().getDecorView(), "白波调岗") != null);
        snap(records, "personnel_transfer_records");
    }

    /** The admin sets an employee's probation (from today to a year on); the probation list shows the dates. */
    @Test
    public void setProbation() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "蓉城科技" + admin);
        addEmployee(admin, "白波");
        PersonnelAdministrationActivity personnel = openPersonnel(startSignedIn(admin));
        SetProbationActivity trial = pickFor(personnel, R.id.shiyongguanli, "白波", SetProbationActivity.class);
        // The start date keeps the dialog's preset year and the end date moves it one year on. The
        // expected strings below are built from the same offsets.
        pickDate(trial, R.id.starttime, 0);
        pickDate(trial, R.id.stoptime, 1);
        snap(trial, "personnel_probation");
        tapRight(trial);
        waitFor(trial::isFinishing);
        // The toast is read only after the screen has finished, so it is the reply to the save.
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());

        // Builds the expected range with the dialog's output pattern. For example, a start on the
        // 5th of March in year Y gives Y年03月05日, the end becomes Y+1年03月05日, and the picker row
        // shows the two joined by a hyphen.
        Calendar day = Calendar.getInstance();
        String from = new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime());
        day.add(Calendar.YEAR, 1);
        String to = new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime());
        personnel.findViewById(R.id.shiyongguanli).performClick();
        SelectEmployeeSingleActivity picker = next(personnel, SelectEmployeeSingleActivity.class);
        waitFor(() -> findText(picker.getWindow().getDecorView(), from + "-" + to) != null);
        snap(picker, "personnel_probation_list");
    }

    /** The admin records an employee's departure (not before a date is set); the leavers list shows them. */
    @Test
    public void processAResignation() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "蓉城科技" + admin);
        addEmployee(admin, "白波");
        PersonnelAdministrationActivity personnel = openPersonnel(startSignedIn(admin));
        personnel.findViewById(R.id.lizhiguanli).performClick();
        LeaveManageActivity leavers = next(personnel, LeaveManageActivity.class);
        // On the leavers list, the right title text starts the employee picker.
        tapRight(leavers);
        SelectEmployeeSingleActivity picker = next(leavers, SelectEmployeeSingleActivity.class);
        tapRow((ListView) picker.findViewById(R.id.recyclerView), "白波");
        snap(picker, "personnel_departure_pick");
        SelfDepartureActivity quit = next(picker, SelfDepartureActivity.class);
        // Saving before any date is set only shows the date prompt, and the screen stays open for
        // the steps below.
        tapRight(quit);
        assertEquals("请设置离职日期", ShadowToast.getTextOfLatestToast());
        pickDate(quit, R.id.starttime, 0);
        ((EditText) quit.findViewById(R.id.remark)).setText("回老家");
        snap(quit, "personnel_departure");
        // Saving again with a date and a remark finishes the screen, and the toast names the
        // employee.
        tapRight(quit);
        waitFor(quit::isFinishing);
        assertEquals("员工白波已成功设置离职状态!", ShadowToast.getTextOfLatestToast());

        personnel.findViewById(R.id.lizhiguanli).performClick();
        LeaveManageActivity again = next(personnel, LeaveManageActivity.class);
        waitFor(() -> findText(again.getWindow().getDecorView(), "白波") != null);
        snap(again, "personnel_leavers");
        // Pressing the employee in the reopened leavers list opens that leaver's detail screen.
        press(again.getWindow().getDecorView(), "白波");
        snap(next(again, LeaveDetile_twoActivity.class), "personnel_leaver");
    }

    /** The admin adds a professional title and renames it; the new name is listed again when the screen opens anew. */
    @Test
    public void addAndEditAProfessionalTitle() throws Exception {
        PersonnelAdministrationActivity personnel = openPersonnel(startAsNewAdmin());
        personnel.findViewById(R.id.zhichengguanli).performClick();
        ProfessionalManagerActivity titles = next(personnel, ProfessionalManagerActivity.class);
        // The right title text opens a dialog with two fields, filled here with the title's name
        // and its code.
        tapRight(titles);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.content)).setText("高级经济师");
        ((EditText) d.findViewById(R.id.content2)).setText("高级");
        snap(d, "personnel_title_dialog");
        d.findViewById(R.id.confirm).performClick();
        waitFor(() -> findText(titles.getWindow().getDecorView(), "高级经济师") != null);

        // The row's swipe menu: edit first, then delete.
        ((android.view.ViewGroup) firstOf(titles.getWindow().getDecorView(), SwipeMenuView.class)).getChildAt(0).performClick();
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog opens already filled with the current name, which shows it belongs to
        // this row.
        assertEquals("高级经济师", ((EditText) edit.findViewById(R.id.content)).getText().toString());
        ((EditText) edit.findViewById(R.id.content)).setText("高级工程师");
        edit.findViewById(R.id.confirm).performClick();
        waitFor(() -> findText(titles.getWindow().getDecorView(), "高级工程师") != null);
        // The old name is gone, so the edit replaced the title rather than adding a second one.
        assertNull(findText(titles.getWindow().getDecorView(), "高级经济师"));
        snap(titles, "personnel_titles");

        // Opening the screen again checks that the new name comes back from the server and is not
        // only held on the old screen.
        personnel.findViewById(R.id.zhichengguanli).performClick();
        ProfessionalManagerActivity again = next(personnel, ProfessionalManagerActivity.class);
        waitFor(() -> findText(again.getWindow().getDecorView(), "高级工程师") != null);
    }

    /** The admin deletes a professional title from its swipe menu; its row leaves the list. */
    @Test
    public void deleteAProfessionalTitle() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "蓉城科技" + admin);
        // The title is created through the server with a name and a code, so that the list already
        // has a row when the screen opens.
        post("App/organization/entry", "operate", "level_create", "cid", loginField(admin, "cid"), "name", "高级经济师", "code", "高级");
        PersonnelAdministrationActivity personnel = openPersonnel(startSignedIn(admin));
        personnel.findViewById(R.id.zhichengguanli).performClick();
        ProfessionalManagerActivity titles = next(personnel, ProfessionalManagerActivity.class);
        waitFor(() -> findText(titles.getWindow().getDecorView(), "高级经济师") != null);
        ((android.view.ViewGroup) firstOf(titles.getWindow().getDecorView(), SwipeMenuView.class)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> findText(titles.getWindow().getDecorView(), "高级经济师") == null);
    }

    /** The admin sends a cake to a colleague whose birthday is today, and adds a blessing text. */
    @Test
    public void birthdayWishAndBlessingText() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "蓉城科技" + admin);
        String bo = addEmployee(admin, "白波");
        // The birthday keeps today's month and day in a past year, which places the employee in
        // today's birthday list.
        post("App/organization/entry", "operate", "user_edit_info", "uid", loginField(bo, "id"), "cid", loginField(bo, "cid"),
                "birthday", new SimpleDateFormat("1990年MM月dd日").format(new Date()));
        // The other colleagues get birthdays on the first day of next month, so they fall outside
        // today's list. chen keeps the first colleague added, who posts the wish answered below.
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);
        String chen = null;
        for (String name : new String[]{"陈宇", "丁磊", "韩梅", "方芳", "顾明"}) { // five, so that 更多 shows
            String p = addEmployee(admin, name);
            chen = chen == null ? p : chen;
            post("App/organization/entry", "operate", "user_edit_info", "uid", loginField(p, "id"), "cid", loginField(p, "cid"),
                    "birthday", new SimpleDateFormat("1990年MM月01日").format(nextMonth.getTime()));
        }
        PersonnelAdministrationActivity personnel = openPersonnel(startSignedIn(admin));
        personnel.findViewById(R.id.birthdayWish).performClick();
        BirthdayActivity birthdays = next(personnel, BirthdayActivity.class);
        // Pressing the employee in today's list opens the wishes screen, and the list screen is
        // snapped before it opens.
        press(birthdays.findViewById(R.id.day_list), "白波");
        snap(birthdays, "personnel_birthdays");
        BirthdaycommentActivity wishes = next(birthdays, BirthdaycommentActivity.class);
        waitFor(() -> findText(wishes.getWindow().getDecorView(), "白波") != null);
        // Tapping the portrait sends the cake, which becomes the first comment.
        wishes.findViewById(R.id.Head_portrait).performClick();
        waitFor(() -> wishes.comments.size() == 1);
        snap(wishes, "personnel_birthday_wishes");
        // A reply to a colleague's wish names that colleague, also once the wishes are read again.
        post("App/Birthday/entry", "operate", "addBirthdayWish", "uid", loginField(chen, "id"), "cid", loginField(chen, "cid"),
                "rid", loginField(bo, "id"), "content", "生日快乐", "cake", "0");
        // The wishes screen is opened again so that it loads the colleague's wish posted just
        // above.
        press(birthdays.findViewById(R.id.day_list), "白波");
        BirthdaycommentActivity again = next(birthdays, BirthdaycommentActivity.class);
        press(again.findViewById(R.id.swipeRecyclerView), "生日快乐");
        // Runs the pending fragment transaction so that the comment dialog can be found by its
        // tag.
        again.getFragmentManager().executePendingTransactions();
        android.app.Dialog box = ((android.app.DialogFragment) again.getFragmentManager().findFragmentByTag("CommentDialogFragment")).getDialog();
        ((EditText) box.getWindow().getDecorView().findFocus()).setText("一起庆祝");
        findText(box.getWindow().getDecorView(), "发送").performClick();
        // Three comments are expected: the cake, the colleague's wish, and the reply.
        waitFor(() -> again.comments.size() == 3);
        press(birthdays.findViewById(R.id.day_list), "白波");
        BirthdaycommentActivity read = next(birthdays, BirthdaycommentActivity.class);
        // A fresh screen reads the wishes back from the server, so the reply's name is checked as
        // stored and not just as shown after sending.
        waitFor(() -> read.comments.size() == 3);
        snap(read, "personnel_birthday_reply");
        // Only the reply carries the colleague's name, and every other comment has an empty name.
        for (com.dallevo.wiiwork.mvp.modle.entity.ResponWishBean.WisheComment c : read.comments) {
            assertEquals("一起庆祝".equals(c.getContent()) ? "陈宇" : "", c.getCname());
        }

        // The more button appears because of the five upcoming birthdays, and it opens the full
        // birthday list.
        birthdays.findViewById(R.id.moreTwo).performClick();
        snap(next(birthdays, BirthdayListActivity.class), "personnel_birthday_list");
        // The birthday screen's right title text opens the blessing texts, where a new text is
        // added and then expected in the list.
        tapRight(birthdays);
        BlessingSetActivity words = next(birthdays, BlessingSetActivity.class);
        words.findViewById(R.id.create).performClick();
        AddOrEidtBlessingActivity add = next(words, AddOrEidtBlessingActivity.class);
        ((EditText) add.findViewById(R.id.blessWord)).setText("生日快乐，白波！");
        snap(add, "personnel_blessing_add");
        tapRight(add);
        waitFor(add::isFinishing);
        waitFor(() -> findText(words.getWindow().getDecorView(), "生日快乐，白波！") != null);
        snap(words, "personnel_blessings");
    }

    /** The personnel tile shows only with the personnel permission, granted as the admin's permission screen sends it; without it the server refuses a transfer. */
    @Test
    public void personnelNeedsItsPermission() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "蓉城科技" + admin);
        String bo = addEmployee(admin, "白波");
        String boUid = loginField(bo, "id"), cid = loginField(admin, "cid");
        // The employee tries to transfer themselves without any permission, and the reply must
        // carry a quoted 400 status.
        String refused = post("App/organization/entry", "operate", "user_transfer", "uid", boUid, "cid", cid, "target_uid", boUid, "did", "0");
        assertTrue(refused, refused.contains("\"400\""));
        MainActivity main = startSignedIn(bo);
        main.findViewById(R.id.btn_setting).performClick();
        // Waiting for the payslip label shows that the settings page has loaded, so the missing
        // personnel tile is a real absence and not a page still loading.
        waitFor(() -> findText(main.getWindow().getDecorView(), "工资条") != null);
        assertTrue(findText(main.getWindow().getDecorView(), "人事行政") == null);

        // The admin grants access in the same form that the permission screen sends, and a new
        // sign-in then shows the tile and the staff section.
        post("App/access/entry", "operate", "setAccess", "according_to", "user", "cid", cid, "uid", loginField(admin, "id"),
                "uids", boUid, "auth_ids", "2");
        PersonnelAdministrationActivity personnel = openPersonnel(startSignedIn(bo));
        assertEquals(android.view.View.VISIBLE, personnel.findViewById(R.id.staff_manager_layout).getVisibility());
    }

    /** Nobody records their own departure from the picker, and the server keeps the admin from being made to leave. */
    @Test
    public void departureRules() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "蓉城科技" + admin);
        PersonnelAdministrationActivity personnel = openPersonnel(startSignedIn(admin));
        personnel.findViewById(R.id.lizhiguanli).performClick();
        LeaveManageActivity leavers = next(personnel, LeaveManageActivity.class);
        tapRight(leavers);
        SelectEmployeeSingleActivity picker = next(leavers, SelectEmployeeSingleActivity.class);
        // After the row is tapped, the loop below skips intents that have no component and expects
        // nothing else to have started.
        tapRow((ListView) picker.findViewById(R.id.recyclerView), "赵敏");
        android.content.Intent started;
        do { // system prompts (permission requests) aside, no screen opens
            started = org.robolectric.Shadows.shadowOf(picker).getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        // String.valueOf puts any started intent into the failure message.
        assertTrue(String.valueOf(started), started == null);

        // The admin is sent as the departure target directly to the server, and the reply must
        // hold the refusal text.
        String reply = post("App/organization/entry", "operate", "user_quit", "target_uid", loginField(admin, "id"), "time", "2026年01月05日");
        assertTrue(reply, reply.contains("管理员不能离职"));
    }
}
