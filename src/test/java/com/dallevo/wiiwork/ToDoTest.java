package com.dallevo.wiiwork;

import static com.dallevo.wiiwork.OrgTest.json;
import static com.dallevo.wiiwork.OrgTest.press;
import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.personnel.EmployeeSetActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.WaitToDoListActivity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.EmployeeDetailsActivity;
import com.dallevo.wiiwork.ui.activity.addressbook.AddressBooks_DepartmentActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelectPostActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentSingleActivity;
import com.dallevo.wiiwork.widget.TopBarView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** J28, J29: the to-do list on the Messages tab; a join request approved opens the new employee's placement. */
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

    @Test
    public void placeTheApprovedEmployee() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "Acme");
        String admin = loginField(phone, "id");
        String did = JsonParser.parseString(post("App/organization/entry", "operate", "department_create", "uid", admin,
                "name", "Sales")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        post("App/organization/entry", "operate", "role_create", "uid", admin, "did", did, "name", "Clerk");
        String dave = newPhone();
        post("App/organization/getSmsCode", "phone", dave, "type", "1");
        post("App/organization/entry", "operate", "user_join_company", "cid", loginField(phone, "cid"), "account", dave,
                "name", "Dave", "password", "123456", "sms_code", server.lastCode(dave));

        MainActivity main = startSignedIn(phone);
        main.findViewById(R.id.todo_layout).performClick();
        WaitToDoListActivity todo = next(main, WaitToDoListActivity.class);
        press(todo.findViewById(R.id.list), "新成员申请");
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        EmployeeSetActivity place = next(todo, EmployeeSetActivity.class);
        place.findViewById(R.id.department_layout).performClick();
        SelectDepartmentSingleActivity departments = next(place, SelectDepartmentSingleActivity.class);
        waitFor(() -> OrgTest.withText(departments.getWindow().getDecorView(), "Sales") != null);
        View sales = OrgTest.withText(departments.getWindow().getDecorView(), "Sales");
        ((View) sales.getParent()).findViewById(R.id.checkbox).performClick();
        ((TopBarView) departments.findViewById(R.id.title)).mTvRight.performClick();
        waitFor(() -> "Sales".equals(((TextView) place.findViewById(R.id.department)).getText().toString()));
        place.findViewById(R.id.post_layout).performClick();
        SelectPostActivity posts = next(place, SelectPostActivity.class);
        OrgTest.clickRow((android.support.v7.widget.RecyclerView) posts.findViewById(R.id.postlist), 0);
        returnResult(place, posts);
        assertEquals("Clerk", ((TextView) place.findViewById(R.id.post)).getText().toString());
        snap(place, "todo_employee_placed");
        place.findViewById(R.id.save_btn).performClick();
        waitFor(place::isFinishing);

        main.findViewById(R.id.btn_address_list).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.department_layout).performClick();
        AddressBooks_DepartmentActivity top = next(main, AddressBooks_DepartmentActivity.class);
        tapRow((ListView) top.findViewById(R.id.recyclerView), "Sales");
        AddressBooks_DepartmentActivity inSales = next(top, AddressBooks_DepartmentActivity.class);
        tapRow((ListView) inSales.findViewById(R.id.recyclerView), "Dave");
        EmployeeDetailsActivity card = next(inSales, EmployeeDetailsActivity.class);
        assertEquals("Clerk", ((TextView) card.findViewById(R.id.post)).getText().toString());
    }
}
