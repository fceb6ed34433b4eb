/*
 * Robolectric tests of company administration, reached from the company management entry on the
 * main screen. Each test sets up a company, walks through the screens, and checks results on the
 * server where the screens don't show them. held logs in as the admin and reads a member's
 * permissions, and login replies show the admin and the company's state. Results from picker
 * screens are handed back with receiveResult. The SMS security check gets its codes from the test
 * server through verify and send.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.dallevo.wiiwork.ui.activity.LoginActivity;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.company.AddPermissionActivity;
import com.dallevo.wiiwork.ui.activity.company.CompanyManagementActivity;
import com.dallevo.wiiwork.ui.activity.company.DepartmentDetailsActivity;
import com.dallevo.wiiwork.ui.activity.company.OrganizationalStructureActivity;
import com.dallevo.wiiwork.ui.activity.company.ManagePermissionActivity;
import com.dallevo.wiiwork.ui.activity.company.PermissionAssignment2Activity;
import com.dallevo.wiiwork.ui.activity.company.PermissionAssignmentActivity;
import com.dallevo.wiiwork.ui.activity.company.PostActivity;
import com.dallevo.wiiwork.ui.activity.company.SecurityVerificationActivity;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Company administration (organization chart, permissions, admin hand-over, dissolution). */
public class OrgTest extends AppHost {

    /**
     * Clicks btn_my and idles the main looper so that the tab's views are in place. It then clicks
     * layout_companyManager and returns the company management screen it started.
     */
    static CompanyManagementActivity companyManagement(MainActivity main) {
        main.findViewById(R.id.btn_my).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_companyManager).performClick();
        return next(main, CompanyManagementActivity.class);
    }

    /** The titles of the permissions the member holds, as the server tells the app. */
    static String held(String adminPhone, String uid) throws Exception {
        // Logging in as the admin with the test password supplies the cid and id that the access
        // query needs.
        String admin = post("App/organization/entry", "operate", "user_login", "account", adminPhone, "password", "123456");
        StringBuilder titles = new StringBuilder();
        // userAuth under data lists the target member's permissions in the order the server sends
        // them.
        for (JsonElement a : new JsonParser().parse(post("App/access/entry", "operate", "accessInfoByUid", "cid", json(admin, "cid"),
                "uid", json(admin, "id"), "target_uid", uid)).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("userAuth")) {
            // Titles are joined by commas with no spaces; no permissions give an empty string, and
            // two give, for example, 人事行政权限,流程管理权限.
            titles.append(titles.length() == 0 ? "" : ",").append(a.getAsJsonObject().get("title").getAsString());
        }
        return titles.toString();
    }

    /**
     * Creates a department, a sub-department and a post, each through a name dialog, and checks
     * each list grows.
     */
    @Test
    public void departmentsAndPosts() throws Exception {
        CompanyManagementActivity company = companyManagement(startAsNewAdmin());
        company.findViewById(R.id.dep_manege).performClick();
        OrganizationalStructureActivity org = next(company, OrganizationalStructureActivity.class);
        Toolbar toolbar = (Toolbar) org.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_creat_department, 0);
        // Idling lets the new-department dialog appear before it is captured.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        snap(ShadowDialog.getLatestDialog(), "org_new_department");
        confirmDialog("销售部");
        waitFor(() -> org.departments.size() == 1);
        assertEquals("销售部", org.departments.get(0).getName());
        snap(org, "org_structure");

        // Row 0 is the only department, the one just created.
        clickRow((RecyclerView) org.findViewById(R.id.swipeRecyclerView), 0);
        DepartmentDetailsActivity dep = next(org, DepartmentDetailsActivity.class);
        dep.findViewById(R.id.add_layout).performClick();
        // add_layout opens a dialog for a sub-department name.
        confirmDialog("销售一部");
        RecyclerView subs = (RecyclerView) dep.findViewById(R.id.swipeRecyclerView);
        waitFor(() -> subs.getAdapter().getItemCount() > 0);
        snap(dep, "org_department");

        dep.findViewById(R.id.post_layout).performClick();
        PostActivity posts = next(dep, PostActivity.class);
        // 添加岗位 opens the dialog for a post name.
        findText(posts.getWindow().getDecorView(), "添加岗位").performClick();
        confirmDialog("销售经理");
        RecyclerView postList = (RecyclerView) posts.findViewById(R.id.postlist);
        waitFor(() -> postList.getAdapter().getItemCount() == 1);
        snap(posts, "org_posts");
    }

    /**
     * Grants two permissions to a member chosen by person, then checks that the server holds them.
     */
    @Test
    public void grantPermissionsToAnEmployee() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "示例科技");
        String bob = join(phone, "白冰");
        CompanyManagementActivity company = companyManagement(startSignedIn(phone));
        company.findViewById(R.id.permis_assignment).performClick();
        // The assignment choice is a dialog; idling makes it exist before 按人员设置 is pressed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        snap(ShadowDialog.getLatestDialog(), "org_permission_by");
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "按人员设置");
        SelectEmployeeSingleActivity picker = next(company, SelectEmployeeSingleActivity.class);
        // Picking 白冰 leads to AddPermissionActivity, which the picker starts.
        tapRow((ListView) picker.findViewById(R.id.recyclerView), "白冰");
        snap(picker, "org_pick_employee");
        AddPermissionActivity add = next(picker, AddPermissionActivity.class);
        add.findViewById(R.id.edit_permission).performClick();
        PermissionAssignment2Activity choose = next(add, PermissionAssignment2Activity.class);
        press(choose.getWindow().getDecorView(), "人事行政权限");
        press(choose.getWindow().getDecorView(), "流程管理权限");
        snap(choose, "org_choose_permissions");
        choose.findViewById(R.id.finish).performClick();
        // The chosen permissions reach AddPermissionActivity only when the chooser's result is
        // delivered to it.
        Shadows.shadowOf(add).receiveResult(choose.getIntent(), Activity.RESULT_OK,
                Shadows.shadowOf(choose).getResultIntent());
        snap(add, "org_add_permission");
        press(add.getWindow().getDecorView(), "保存");
        waitFor(add::isFinishing);
        assertEquals("权限设置成功", ShadowToast.getTextOfLatestToast());
        // The server must hold exactly the two titles, in this order.
        assertEquals("人事行政权限,流程管理权限", held(phone, bob));
    }

    /**
     * Adds a member to a permission's holders, picking the permission first, then checks the
     * server.
     */
    @Test
    public void manageWhoHoldsAPermission() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "示例科技");
        String bob = join(phone, "白冰");
        CompanyManagementActivity company = companyManagement(startSignedIn(phone));
        company.findViewById(R.id.permis_assignment).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "按权限设置");
        PermissionAssignmentActivity byAccess = next(company, PermissionAssignmentActivity.class);
        press(byAccess.getWindow().getDecorView(), "CRM管理权限");
        ManagePermissionActivity manage = next(byAccess, ManagePermissionActivity.class);
        snap(byAccess, "org_permissions");
        RecyclerView holders = (RecyclerView) manage.findViewById(R.id.rv_list);
        waitFor(() -> holders.getAdapter().getItemCount() == 2); // the admin, and the add button
        press(holders, "添加");
        MultiselectEmployeeActivity picker = next(manage, MultiselectEmployeeActivity.class);
        ListView people = (ListView) picker.findViewById(R.id.recyclerView);
        waitFor(() -> findText(people, "白冰") != null);
        // getChildAt counts only visible children, so the adapter position of 白冰's row is offset
        // by the first visible position.
        people.getChildAt(people.getPositionForView(findText(people, "白冰")) - people.getFirstVisiblePosition())
                .findViewById(R.id.check_layout).performClick();
        snap(picker, "org_pick_employees");
        press(picker.getWindow().getDecorView(), "确定");
        // The picked people reach the holders list only through the delivered result.
        Shadows.shadowOf(manage).receiveResult(picker.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        // Three items now: the admin, 白冰 and the add button.
        waitFor(() -> holders.getAdapter().getItemCount() == 3);
        snap(manage, "org_manage_permission");
        press(manage.getWindow().getDecorView(), "保存");
        waitFor(manage::isFinishing);
        // 白冰 holds CRM管理权限 and nothing else.
        assertEquals("CRM管理权限", held(phone, bob));
    }

    /** Asks for the SMS code on the security check and sends it (or the given wrong one). */
    static void verify(SecurityVerificationActivity check, String phone, String wrongCode) {
        // The last code is read before asking, so the wait can tell a newly sent code from an
        // earlier one.
        String before = server.lastCode(phone);
        check.findViewById(R.id.code).performClick();
        waitFor(() -> server.lastCode(phone) != null && !server.lastCode(phone).equals(before));
        settle(); // the code's own reply (and its message) lands before the wrong code's
        // A given wrongCode is sent in place of the new code.
        send(check, wrongCode != null ? wrongCode : server.lastCode(phone));
    }

    /**
     * Types the code into input_code and presses 完成.
     */
    static void send(SecurityVerificationActivity check, String code) {
        ((EditText) check.findViewById(R.id.input_code)).setText(code);
        press(check.getWindow().getDecorView(), "完成");
    }

    /**
     * Hands the admin role to 白冰 after a correct SMS code, then checks the login reply on the
     * server.
     */
    @Test
    public void handTheAdminRoleToAnotherEmployee() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "示例科技");
        String bob = join(phone, "白冰");
        CompanyManagementActivity company = companyManagement(startSignedIn(phone));
        company.findViewById(R.id.handover).performClick();
        snap(ShadowDialog.getLatestDialog(), "org_handover_confirm");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        SelectEmployeeSingleActivity picker = next(company, SelectEmployeeSingleActivity.class);
        tapRow((ListView) picker.findViewById(R.id.recyclerView), "白冰");
        SecurityVerificationActivity check = next(picker, SecurityVerificationActivity.class);
        verify(check, phone, null);
        next(check, LoginActivity.class);
        String admin = post("App/organization/entry", "operate", "user_login", "account", phone, "password", "123456");
        // The login reply's admin field now holds 白冰's uid, the value join returned.
        assertEquals(bob, json(admin, "admin"));
    }

    /**
     * A wrong code leaves the company as it was; the right code, sent from the same screen,
     * dissolves it.
     */
    @Test
    public void dissolveTheCompanyOnlyWithTheRightCode() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "示例科技");
        CompanyManagementActivity company = companyManagement(startSignedIn(phone));
        company.findViewById(R.id.dissolution).performClick();
        snap(ShadowDialog.getLatestDialog(), "org_dissolve_confirm");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        SecurityVerificationActivity check = next(company, SecurityVerificationActivity.class);
        verify(check, phone, "000000");
        waitFor(() -> findText(check.getWindow().getDecorView(), "验证码错误或已过期") != null);
        // After the refusal, the login reply's state is still "1".
        assertEquals("1", json(post("App/organization/entry", "operate", "user_login", "account", phone, "password", "123456"), "state"));
        snap(check, "org_dissolve_wrong_code");
        // The latest real code from the server is sent on the same screen and goes through.
        send(check, server.lastCode(phone));
        next(check, LoginActivity.class);
        // Once the company is dissolved, the state is no longer "1".
        assertNotEquals("1", json(post("App/organization/entry", "operate", "user_login", "account", phone, "password", "123456"), "state"));
    }
}
