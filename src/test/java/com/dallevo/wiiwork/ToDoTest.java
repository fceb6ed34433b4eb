package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.personnel.EmployeeSetActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.WaitToDoListActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevo.wiiwork.service.MyNotificationService;
import com.dallevo.wiiwork.service.MyPushIntentService;
import com.dallevo.wiiwork.service.NotificationReceiver;
import com.dallevo.wiiwork.ui.activity.EmployeeDetailsActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdaycommentActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.MessageSecretaryActivity;
import com.dallevo.wiiwork.ui.activity.addressbook.AddressBooks_DepartmentActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelectPostActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelectAllProfessionalTitleActivity;
import com.dallevo.wiiwork.ui.activity.attendance.SelectRuleListActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentSingleActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The Messages tab's to-do list (a join request approved opens the new employee's placement) and notification assistant. */
public class ToDoTest extends AppHost {

    /**
     * An admin registers a company and a second phone joins it with an SMS code, which gives the
     * admin a new-member request to act on. The admin approves it in the dialog, which opens the
     * placement screen, and the applicant's own login reply must then carry state "1".
     */
    @Test
    public void approveAJoinRequestFromTheToDoList() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "示例科技");
        // The join request names the company by cid, so it is read from the admin's login reply
        // first.
        String cid = json(post("App/organization/entry", "operate", "user_login", "account", phone, "password", "123456"), "cid");
        String carol = newPhone();
        post("App/organization/getSmsCode", "phone", carol, "type", "1");
        post("App/organization/entry", "operate", "user_join_company", "cid", cid, "account", carol, "name", "蔡琳",
                "password", "123456", "sms_code", server.lastCode(carol));

        MainActivity main = startSignedIn(phone);
        // Runs what is queued on the main thread, so the main screen has finished starting before
        // the to-do row is clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.todo_layout).performClick();
        WaitToDoListActivity todo = next(main, WaitToDoListActivity.class);
        press(todo.findViewById(R.id.list), "新成员申请");
        snap(todo, "todo_list");
        // Both snapshots come before 同意 is pressed, while the approval dialog is still the latest
        // one.
        snap(ShadowDialog.getLatestDialog(), "todo_agree");
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        EmployeeSetActivity place = next(todo, EmployeeSetActivity.class);
        snap(place, "todo_employee_set");
        // Checks the approval on the server side too, through the applicant's login reply rather
        // than the screen.
        assertEquals("1", json(post("App/organization/entry", "operate", "user_login", "account", carol, "password", "123456"), "state"));
    }

    /**
     * Sets up one department, post, title and sign rule, then approves a join request and fills
     * every placement field through its picker before saving. The test then finds the employee
     * under the department in the address book, with the chosen post, to show the save reached the
     * server.
     */
    @Test
    public void placeTheApprovedEmployee() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "示例科技");
        String admin = loginField(phone, "id");
        // The new department's id comes from data.id of the reply; role_create needs it so that
        // the post belongs to 销售部.
        String did = JsonParser.parseString(post("App/organization/entry", "operate", "department_create", "uid", admin,
                "name", "销售部")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        post("App/organization/entry", "operate", "role_create", "uid", admin, "did", did, "name", "销售专员");
        post("App/organization/entry", "operate", "level_create", "uid", admin, "name", "工程师");
        post("App/Signrule/entry", "operate", "updateSignRule", "uid", admin, "title", "坐班", "week", "1,2,3,4,5", "time1", "09:00", "time4", "18:00");
        String dave = newPhone();
        post("App/organization/getSmsCode", "phone", dave, "type", "1");
        post("App/organization/entry", "operate", "user_join_company", "cid", loginField(phone, "cid"), "account", dave,
                "name", "丁伟", "password", "123456", "sms_code", server.lastCode(dave));

        MainActivity main = startSignedIn(phone);
        main.findViewById(R.id.todo_layout).performClick();
        WaitToDoListActivity todo = next(main, WaitToDoListActivity.class);
        press(todo.findViewById(R.id.list), "新成员申请");
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        EmployeeSetActivity place = next(todo, EmployeeSetActivity.class);
        place.findViewById(R.id.department_layout).performClick();
        SelectDepartmentSingleActivity departments = next(place, SelectDepartmentSingleActivity.class);
        // The department list loads after the screen opens, so the test waits for the row, then
        // looks it up again because the condition cannot hand the view out.
        waitFor(() -> findText(departments.getWindow().getDecorView(), "销售部") != null);
        View sales = findText(departments.getWindow().getDecorView(), "销售部");
        ((View) sales.getParent()).findViewById(R.id.checkbox).performClick();
        snap(departments, "todo_pick_department");
        ((TopBarView) departments.findViewById(R.id.title)).mTvRight.performClick();
        waitFor(() -> "销售部".equals(((TextView) place.findViewById(R.id.department)).getText().toString()));
        place.findViewById(R.id.post_layout).performClick();
        SelectPostActivity posts = next(place, SelectPostActivity.class);
        settle();
        // Row 0 is taken to be the item created above; the assertions on 销售专员, 坐班 and 工程师 fail if
        // another row comes first.
        clickRow((android.support.v7.widget.RecyclerView) posts.findViewById(R.id.postlist), 0);
        snap(posts, "todo_pick_post");
        // The picker's result is handed back explicitly, because Robolectric does not deliver
        // activity results from one activity to another by itself.
        returnResult(place, posts);
        assertEquals("销售专员", ((TextView) place.findViewById(R.id.post)).getText().toString());
        place.findViewById(R.id.rule_layout).performClick();
        SelectRuleListActivity rules = next(place, SelectRuleListActivity.class);
        settle();
        snap(rules, "todo_pick_rule");
        clickRow((android.support.v7.widget.RecyclerView) rules.findViewById(R.id.rule_lists), 0);
        returnResult(place, rules);
        place.findViewById(R.id.professionaltitle_layout).performClick();
        SelectAllProfessionalTitleActivity titles = next(place, SelectAllProfessionalTitleActivity.class);
        settle();
        snap(titles, "todo_pick_title");
        clickRow((android.support.v7.widget.RecyclerView) titles.findViewById(R.id.recyclerview), 0);
        returnResult(place, titles);
        // Rule and title are checked in one assertion, joined by a space, so a failure shows both
        // fields.
        assertEquals("坐班 工程师", ((TextView) place.findViewById(R.id.rule)).getText() + " " + ((TextView) place.findViewById(R.id.professionaltitle)).getText());
        snap(place, "todo_employee_placed");
        place.findViewById(R.id.save_btn).performClick();
        // Saving ends with the placement screen closing, so waiting for isFinishing waits out the
        // save.
        waitFor(place::isFinishing);

        // The post on the employee card comes back through the address book screens, so it shows
        // that the placement was stored, not just displayed.
        main.findViewById(R.id.btn_address_list).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.department_layout).performClick();
        AddressBooks_DepartmentActivity top = next(main, AddressBooks_DepartmentActivity.class);
        // Choosing a department opens a second AddressBooks_DepartmentActivity, whose list holds
        // that department's members.
        tapRow((ListView) top.findViewById(R.id.recyclerView), "销售部");
        AddressBooks_DepartmentActivity inSales = next(top, AddressBooks_DepartmentActivity.class);
        tapRow((ListView) inSales.findViewById(R.id.recyclerView), "丁伟");
        EmployeeDetailsActivity card = next(inSales, EmployeeDetailsActivity.class);
        assertEquals("销售专员", ((TextView) card.findViewById(R.id.post)).getText().toString());
    }

    /**
     * Pushes a birthday message and checks the unread count, the notification the push raises and
     * the screen its tap reaches. It then opens the birthday message and two CRM messages from the
     * assistant list and expects each to show its related item.
     */
    @Test
    public void readTheNotificationAssistantAndOpenTheItem() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "示例科技");
        // The value join returns is the birthday message's id, and the wishes screen is expected
        // to show 白冰 for it.
        String bob = join(phone, "白冰");
        MainActivity main = startSignedIn(phone);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The push service hands the message to the app's push service (MyPushIntentService), which stores it.
        push(main, "m1", "生日提醒", "今天是白冰的生日", "birthday", bob);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A single push has been handled, so the assistant row's count reads 1.
        assertEquals("1", ((TextView) main.findViewById(R.id.secretary_count)).getText().toString());
        // It also shows a notification (MyNotificationService); tapping it goes to NotificationReceiver, which opens the assistant.
        Intent shown;
        // Robolectric only records started services, so the queue is read until the
        // MyNotificationService start turns up, skipping any other service the app started.
        do {
            shown = Shadows.shadowOf(main.getApplication()).getNextStartedService();
        } while (!MyNotificationService.class.getName().equals(shown.getComponent().getClassName()));
        // The recorded intent is run by building and starting the service by hand (flags 0, start
        // id 1), so that it actually posts its notification.
        Robolectric.buildService(MyNotificationService.class, shown).create().startCommand(0, 1);
        android.app.Notification note = Shadows.shadowOf(main.getSystemService(android.app.NotificationManager.class)).getAllNotifications().get(0);
        // A tap is imitated by handing the notification's saved content intent straight to a new
        // NotificationReceiver; the activity it starts is then read from the recorded starts.
        new NotificationReceiver().onReceive(main.getApplication(), Shadows.shadowOf(note.contentIntent).getSavedIntent());
        assertEquals(MessageSecretaryActivity.class.getName(),
                Shadows.shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.secretary_layout).performClick();
        MessageSecretaryActivity assistant = next(main, MessageSecretaryActivity.class);
        press(assistant.findViewById(R.id.list), "今天是白冰的生日");
        snap(assistant, "todo_assistant");
        // The wishes screen fills in after opening, so the test waits for 白冰 to appear.
        BirthdaycommentActivity wishes = next(assistant, BirthdaycommentActivity.class);
        waitFor(() -> findText(wishes.getWindow().getDecorView(), "白冰") != null);
        // Messages of clues turned into customers, and of clues about to expire, open their lists.
        CrmHost.postAsMe("App/Crm/entry", "operate", "updateCustomer", "customer", "示例贸易");
        CrmHost.postAsMe("App/Crm/entry", "operate", "updateClue", "clue", "张总询价", "hold_uid", UserSession.getCurrentEmployee().getUid());
        String customers = CrmHost.postAsMe("App/Crm/entry", "operate", "getCustomerList");
        String clues = CrmHost.postAsMe("App/Crm/entry", "operate", "getClueList", "find_type", "my");
        // The type in the extra chooses the screen: claim_clue opens the claimed-customers list
        // and clue_expire_reminder opens the expiring-clues list, as the steps below check.
        push(main, "m2", "线索认领", "您的线索已转为客户", "claim_clue", CrmHost.id(customers));
        push(main, "m3", "线索到期提醒", "您的线索即将到期", "clue_expire_reminder", CrmHost.id(clues));
        // The assistant is opened again so that its list is built after the two new pushes.
        main.findViewById(R.id.secretary_layout).performClick();
        MessageSecretaryActivity again = next(main, MessageSecretaryActivity.class);
        press(again.findViewById(R.id.list), "您的线索已转为客户");
        Activity claimed = next(again, com.dallevo.wiiwork.ui.activity.customer.ClaimCustomListActivity.class);
        waitFor(() -> findText(claimed.getWindow().getDecorView(), "示例贸易") != null);
        snap(claimed, "todo_claimed_customers");
        // The same assistant screen is pressed again after the customer list opened, since the
        // earlier activity object is still alive under Robolectric.
        press(again.findViewById(R.id.list), "您的线索即将到期");
        Activity expiring = next(again, com.dallevo.wiiwork.ui.activity.clue.ExpireClueListActivity.class);
        waitFor(() -> findText(expiring.getWindow().getDecorView(), "张总询价") != null);
        snap(expiring, "todo_expiring_clues");
    }

    /** The push service hands a message to the app's push service (MyPushIntentService), which stores it. */
    private static void push(MainActivity main, String msgId, String title, String text, String type, String id) {
        // The JSON is assembled by concatenation, so the arguments must not contain quotes or
        // backslashes; status is always "1".
        Intent push = new Intent(main, MyPushIntentService.class).putExtra("body", "{\"msg_id\":\"" + msgId + "\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"" + title + "\",\"text\":\"" + text + "\"},"
                + "\"extra\":{\"type\":\"" + type + "\",\"id\":\"" + id + "\",\"status\":\"1\"}}");
        // As with the notification service, the intent runs only because the service is built and
        // started by hand.
        Robolectric.buildService(MyPushIntentService.class, push).create().startCommand(0, 1);
    }
}
