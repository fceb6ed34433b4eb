/*
 * Walks the address book from a signed-in admin's main screen: a colleague's card and the call,
 * SMS and chat screens it starts, the department drill-down, and the invite screen with its WeChat
 * share. Company, employees and departments are set up first by direct server posts. addressBook()
 * then starts the app and opens the address-book tab. Screens the app hands to the system are read
 * back from the started-intent queue with nextSystemScreen(), while the app's own screens are
 * created with next().
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dallevo.wiiwork.service.CustomService;
import com.dallevo.wiiwork.ui.activity.EmployeeDetailsActivity;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.addressbook.AddressBooks_DepartmentActivity;
import com.dallevo.wiiwork.ui.activity.addressbook.InviteAndShareActivity;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The address book, by department, a colleague's card (call, SMS, chat) and invitations. */
public class AddressBookTest extends AppHost {

    /**
     * The permissions are granted before the app starts, so the card can place a call and the
     * invite screen can read contacts without a permission prompt.
     */
    static MainActivity addressBook(String phone) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS);
        MainActivity main = startSignedIn(phone);
        main.findViewById(R.id.btn_address_list).performClick();
        // Idling the main looper lets the tab switch and any work it posted run before the caller
        // looks for rows on the tab.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Takes the screen's started intents in order and throws away each one whose action differs,
     * waiting whenever the queue is empty. The first intent with the wanted action is returned, so
     * permission or other screens started before it are skipped.
     */
    static Intent nextSystemScreen(android.app.Activity from, String action) {
        Intent intent;
        do {
            waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
            intent = Shadows.shadowOf(from).getNextStartedActivity();
        } while (!action.equals(intent.getAction()));
        return intent;
    }

    @Test
    public void colleagueCardCallsTextsAndChats() throws Exception {
        String phone = newPhone();
        // The admin plus one approved employee, so the sorted list has a row for that colleague.
        registerCompany(phone, "示例科技");
        join(phone, "白冰");
        MainActivity main = addressBook(phone);
        press(main.findViewById(R.id.sortListView), "白冰");
        EmployeeDetailsActivity card = next(main, EmployeeDetailsActivity.class);
        snap(card, "addressbook_card");
        // The number is read off the card, so the expected call and SMS data match what the card
        // shows.
        String bobPhone = ((android.widget.TextView) card.findViewById(R.id.phone)).getText().toString();

        card.findViewById(R.id.takephone).performClick();
        // The call intent's data is "tel:" followed by the number, and the SMS intent's data is
        // "smsto:" followed by the same number.
        assertEquals("tel:" + bobPhone, nextSystemScreen(card, Intent.ACTION_CALL).getDataString());
        card.findViewById(R.id.message_send).performClick();
        assertEquals("smsto:" + bobPhone, nextSystemScreen(card, Intent.ACTION_SENDTO).getDataString());

        // Android runs the service the app started at login (CustomService, which signs in to the IM).
        Robolectric.buildService(CustomService.class, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        card.findViewById(R.id.chat).performClick();
        ChatActivity chat = next(card, ChatActivity.class);
        ((EditText) firstOf(chat.getWindow().getDecorView(), EditText.class)).setText("你好，白冰");
        press(chat.getWindow().getDecorView(), "发送");
        // The first ListView under the chat window is the conversation; it holds one item once the
        // message is sent.
        android.widget.ListView conversation = (android.widget.ListView) firstOf(chat.getWindow().getDecorView(), android.widget.ListView.class);
        waitFor(() -> conversation.getCount() == 1);
        // The item's text ends with ": " followed by the message that was sent.
        assertTrue(conversation.getItemAtPosition(0).toString().endsWith(": 你好，白冰"));
        snap(chat, "addressbook_chat");
    }

    @Test
    public void browseTheAddressBookByDepartment() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "示例科技");
        // The admin's uid is needed for the organization posts that create the department and move
        // the employee.
        String admin = loginField(phone, "id");
        String did = new com.google.gson.JsonParser().parse(post("App/organization/entry", "operate", "department_create", "uid", admin,
                "name", "销售部")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        String bob = join(phone, "白冰");
        // The employee is moved into the new department, so the department screen lists them under
        // it.
        post("App/organization/entry", "operate", "user_transfer", "uid", admin, "target_uid", bob, "did", did);
        MainActivity main = addressBook(phone);
        main.findViewById(R.id.department_layout).performClick();
        AddressBooks_DepartmentActivity top = next(main, AddressBooks_DepartmentActivity.class);
        // tapRow scrolls row by row until the department's row is laid out, then taps it through
        // the list.
        tapRow((android.widget.ListView) top.findViewById(R.id.recyclerView), "销售部");
        snap(top, "addressbook_departments");
        AddressBooks_DepartmentActivity sales = next(top, AddressBooks_DepartmentActivity.class);
        tapRow((android.widget.ListView) sales.findViewById(R.id.recyclerView), "白冰");
        snap(sales, "addressbook_department");
        EmployeeDetailsActivity card = next(sales, EmployeeDetailsActivity.class);
        assertEquals("销售部", ((android.widget.TextView) card.findViewById(R.id.department)).getText().toString());
    }

    @Test
    public void inviteColleaguesThroughWeChat() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "示例科技");
        // The admin's login reply carries the company's invite code, which the shared text must
        // contain.
        String code = json(post("App/organization/entry", "operate", "user_login", "account", phone, "password", "123456"), "code");
        MainActivity main = addressBook(phone);
        // The add_coin string labels the invite entry on the address-book tab.
        press(main.findViewById(R.id.fragment_container), main.getString(R.string.add_coin));
        InviteAndShareActivity invite = next(main, InviteAndShareActivity.class);
        snap(invite, "addressbook_invite");
        invite.findViewById(R.id.weixin_layout).performClick();
        // The share goes through a chooser; EXTRA_INTENT holds the share intent whose text is
        // checked.
        Intent share = nextSystemScreen(invite, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("公司邀请码：" + code));
    }

    /** With no contacts to read, the invite screen says so; confirming with no contact checked keeps it open. */
    @Test
    public void inviteWithoutContactsSaysSo() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "示例科技");
        MainActivity main = addressBook(phone);
        press(main.findViewById(R.id.fragment_container), main.getString(R.string.add_coin));
        InviteAndShareActivity invite = next(main, InviteAndShareActivity.class);
        // READ_CONTACTS is granted but the device holds no contacts, so the screen shows its
        // no-data toast.
        waitFor(() -> "未获得读取联系人权限 或 未获得联系人数据".equals(ShadowToast.getTextOfLatestToast()));
        // The top bar's right text is the confirm button; with nothing checked, the screen stays
        // open.
        bar(invite).mTvRight.performClick();
        assertFalse(invite.isFinishing());
    }
}
