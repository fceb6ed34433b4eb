package com.dallevo.wiiwork;

import static com.dallevo.wiiwork.OrgTest.json;
import static com.dallevo.wiiwork.OrgTest.press;
import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.personnel.EmployeeSetActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.WaitToDoListActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** J28: the to-do list on the Messages tab; a join request approved opens the new employee's placement (J29). */
public class ToDoTest extends AppHost {

    @Test
    public void approveAJoinRequestFromTheToDoList() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "Acme");
        String cid = json(post("App/organization/entry", "operate", "user_login", "account", phone, "password", "123456"), "cid");
        String carol = newPhone();
        post("App/organization/getSmsCode", "phone", carol, "type", "1");
        post("App/organization/entry", "operate", "user_join_company", "cid", cid, "account", carol, "name", "Carol",
                "password", "123456", "sms_code", server.lastCode(carol));

        MainActivity main = startSignedIn(phone);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.todo_layout).performClick();
        WaitToDoListActivity todo = next(main, WaitToDoListActivity.class);
        press(todo.findViewById(R.id.list), "新成员申请");
        snap(todo, "todo_list");
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        EmployeeSetActivity place = next(todo, EmployeeSetActivity.class);
        snap(place, "todo_employee_set");
        assertEquals("1", json(post("App/organization/entry", "operate", "user_login", "account", carol, "password", "123456"), "state"));
    }
}
