/*
 * Robolectric tests that drive the CRM customer screens end to end against a live server entry.
 * Each test signs a user in, usually a freshly registered company admin, and seeds customers,
 * departments or applications through the crm, post and postAsMe calls. It then taps through the
 * screens by view id or by visible Chinese label, and waits on asynchronous replies before
 * asserting on views, toasts or raw JSON replies. A screen opened from another is fetched with
 * screen(parent, Class). Where a child returns a choice, the test presses the child's confirm
 * control first and then calls returnResult(parent, child), so the parent only reads the result
 * after the child has set it.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.customer.AddContactActivity;
import com.dallevo.wiiwork.ui.activity.customer.AddCustomActivity;
import com.dallevo.wiiwork.ui.activity.customer.ContactEditActivity;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.activity.customer.CRMPermissionActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomEditActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomManegenActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomMapActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomOrderListActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomerSimilarListActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectContactSingleActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectModuleActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectTagActivity;
import com.dallevo.wiiwork.ui.activity.customer.SetPermissionActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomTagsActivity;
import com.dallevo.wiiwork.ui.activity.customer.ModifyTagNameActivity;
import com.dallevo.wiiwork.ui.activity.customer.TagsSetActivity;
import com.dallevo.wiiwork.ui.activity.customer.VisitCustomActivity;
import com.dallevo.wiiwork.ui.activity.order.SelectIndustryActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsEmployeesActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectFilterEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.WaitToDoListActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import org.junit.Test;
import org.robolectric.Shadows;

/** CRM customers. */
public class CustomerTest extends CrmHost {

    /**
     * Opens the app tile labelled 客户 (customers) from the main screen and returns the customer
     * list activity that tap starts.
     */
    private static CustomActivity openCustomers(MainActivity main) {
        openApp(main, "客户");
        return screen(main, CustomActivity.class);
    }

    /**
     * Fills only the name on a new-customer form and taps 完成 (done), returning the form without
     * waiting. The caller decides what to wait for: the form finishing on a first save, or the
     * similar-name screen on a repeated name.
     */
    private static AddCustomActivity fillNew(CustomActivity list, String name) {
        tapMenu(list, R.id.action_add);
        AddCustomActivity add = screen(list, AddCustomActivity.class);
        ((EditText) add.findViewById(R.id.customerName)).setText(name);
        tapText(add, "完成");
        return add;
    }

    /** A new customer with an industry of the catalogue shows in my customers list, without the clue marker; the search finds a customer by its contact's name or phone. */
    @Test
    public void createdCustomerShowsInMyList() throws Exception {
        // The seeded customer 宏达纸业 carries a contact with a name and phone, while the customer
        // created below has none, so the later search can tell the two apart.
        CustomActivity list = openCustomers(startAsNewAdmin());
        crm("operate", "updateCustomer", "customer", "宏达纸业", "contact", "[{\"name\":\"王伟\",\"phone\":\"13800001111\"}]");
        tapMenu(list, R.id.action_add);
        AddCustomActivity add = screen(list, AddCustomActivity.class);
        ((EditText) add.findViewById(R.id.customerName)).setText("永安工具");
        // Opens the industry picker. Tapping the top-level industry 信息技术 loads its sub-industries,
        // hence the wait for 软件开发 before looking it up.
        add.findViewById(R.id.industry_layout).performClick();
        SelectIndustryActivity industries = screen(add, SelectIndustryActivity.class);
        tapText(industries, "信息技术");
        waitFor(() -> findText(industries.getWindow().getDecorView(), "软件开发") != null);
        android.view.View row = findText(industries.getWindow().getDecorView(), "软件开发");
        // The found text view sits inside its row, and the check control is elsewhere in that row,
        // so the loop climbs parents until an ancestor holds R.id.check. If no ancestor has one,
        // getParent eventually yields null and the loop fails.
        while (row.findViewById(R.id.check) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.check).performClick();
        snap(industries, "crm-industry");
        // The top bar's right text confirms the picked industry; returnResult then hands it to the
        // form, whose industry field must read 软件开发.
        bar(industries).mTvRight.performClick();
        returnResult(add, industries);
        assertEquals("软件开发", ((TextView) add.findViewById(R.id.industry)).getText().toString());
        tapText(add, "完成");
        // Waiting for the form to finish means the save was accepted, and only then is the list
        // expected to show the new name.
        waitFor(add::isFinishing);
        waitFor(() -> findText(list.getWindow().getDecorView(), "永安工具") != null);
        snap(list, "crm-customers");
        android.view.View name = findText(list.getWindow().getDecorView(), "永安工具");
        // The clue marker lives in the same row as the name, that is, under the name view's
        // parent, and must be GONE for a customer created directly on this form.
        assertEquals(android.view.View.GONE, ((android.view.View) name.getParent()).findViewById(R.id.clue).getVisibility());
        list.findViewById(R.id.search).performClick();
        SelectCustomerMultiselectActivity search = screen(list, SelectCustomerMultiselectActivity.class);
        EditText box = (EditText) search.findViewById(R.id.search_content);
        // Two rounds with the same search box: first the contact name, then the phone. Each must
        // list 宏达纸业 through its contact and must not list 永安工具, which has no contact.
        for (String word : new String[]{"王伟", "13800001111"}) {
            settle();
            box.setText(word);
            // The search is started through the keyboard's search action on the box, not through a
            // button.
            box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> findText(search.getWindow().getDecorView(), "宏达纸业") != null);
            assertNull(findText(search.getWindow().getDecorView(), "永安工具"));
        }
        snap(search, "crm-customer-search");
    }

    /** A contact with a phone, added on the new-customer form, shows in its contacts; edited there (after a third phone row was added and removed, another may be added), it shows the new phone. */
    @Test
    public void contactIsAddedThenEditedOnTheForm() throws Exception {
        CustomActivity list = openCustomers(startAsNewAdmin());
        tapMenu(list, R.id.action_add);
        AddCustomActivity add = screen(list, AddCustomActivity.class);
        // 添加联系人 (add contact) opens the contact form; its first EditText inside phone_layout is
        // the first phone row.
        tapText(add, "添加联系人");
        AddContactActivity contact = screen(add, AddContactActivity.class);
        ((EditText) contact.findViewById(R.id.customerName)).setText("李经理");
        ((EditText) firstOf(contact.findViewById(R.id.phone_layout), EditText.class)).setText("13800000001");
        snap(contact, "crm-contact-add");
        bar(contact).mTvRight.performClick();
        // The contact form must finish right when its confirm is pressed, before any result is
        // handed back.
        assertTrue(contact.isFinishing());
        returnResult(add, contact);
        // The contact's phone appearing on the customer form shows the returned contact was added
        // there.
        waitFor(() -> shown(add, "13800000001") != null);
        tapText(add, "李经理");
        ContactEditActivity edit = screen(add, ContactEditActivity.class);
        android.view.ViewGroup phones = (android.view.ViewGroup) edit.findViewById(R.id.phone_layout);
        // The first row's phone_coin acts as the add-row control. Two clicks take the form from
        // one phone row to three (indices 0 to 2), and clicking the coin of row 2 removes that
        // third row.
        android.view.View addPhone = phones.getChildAt(0).findViewById(R.id.phone_coin);
        addPhone.performClick();
        addPhone.performClick();
        phones.getChildAt(2).findViewById(R.id.phone_coin).performClick();
        // After the removal the add control on the first row must be visible again, so another row
        // may still be added.
        assertEquals(android.view.View.VISIBLE, addPhone.getVisibility());
        ((EditText) firstOf(edit.findViewById(R.id.phone_layout), EditText.class)).setText("13800000002");
        snap(edit, "crm-contact-edit");
        bar(edit).mTvRight.performClick();
        assertTrue(edit.isFinishing());
        returnResult(add, edit);
        waitFor(() -> shown(add, "13800000002") != null);
        snap(add, "crm-customer-add");
    }

    /**
     * With no contacts to read, the contact picker says so; confirming it with no contact checked keeps it open, and no
     * blank contact comes back to the form.
     */
    @Test
    public void contactPickerNeedsAPick() throws Exception {
        CustomActivity list = openCustomers(startAsNewAdmin());
        tapMenu(list, R.id.action_add);
        AddCustomActivity add = screen(list, AddCustomActivity.class);
        tapText(add, "添加联系人");
        AddContactActivity contact = screen(add, AddContactActivity.class);
        // READ_CONTACTS is granted through the Robolectric shadow application, so the toast (no
        // permission or no contact data) here comes from the picker finding no contacts on the
        // test device.
        Shadows.shadowOf(contact.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        contact.findViewById(R.id.contact_coin).performClick();
        SelectContactSingleActivity picker = screen(contact, SelectContactSingleActivity.class);
        waitFor(() -> "未获得读取联系人权限 或 未获得联系人数据".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Confirming with nothing checked must leave the picker open, so no blank contact reaches
        // the form.
        bar(picker).mTvRight.performClick();
        assertFalse(picker.isFinishing());
    }

    /** A name like an existing customer's comes back as similar (205); confirming saves it anyway. */
    @Test
    public void similarNameAsksBeforeSaving() throws Exception {
        CustomActivity list = openCustomers(startAsNewAdmin());
        // The first save of the name is waited on until its form finishes, so the customer exists
        // before the same name is tried again.
        waitFor(fillNew(list, "金禾面粉厂")::isFinishing);
        // The second form does not finish. Instead the similar-customer screen opens and lists the
        // existing customer of that name.
        AddCustomActivity again = fillNew(list, "金禾面粉厂");
        CustomerSimilarListActivity similar = screen(again, CustomerSimilarListActivity.class);
        assertNotNull(findText(similar.getWindow().getDecorView(), "金禾面粉厂"));
        snap(similar, "crm-customer-similar");
        // 继续创建 (continue creating) closes the similar list; once its result is returned, the
        // original form goes on to save and finishes.
        tapText(similar, "继续创建");
        assertTrue(similar.isFinishing());
        returnResult(again, similar);
        waitFor(again::isFinishing);
    }

    /** A customer opened from the list shows its profile (no follow-up yet); its orders list names each order's owner. */
    @Test
    public void customerOpensFromTheList() throws Exception {
        MainActivity main = startAsNewAdmin();
        // orderSetup is expected to leave 华信科技 with one product (螺丝刀) and one order and no
        // contract, which the tab labels 产品(1), 订单(1) and 合同(0) below depend on.
        orderSetup();
        CustomActivity list = openCustomers(main);
        tapText(list, "华信科技");
        CustomInformationActivity info = screen(list, CustomInformationActivity.class);
        // Waits for the follow-up line (最后跟进：暂无跟进记录) so the profile has loaded before the tabs are
        // tapped.
        waitFor(() -> findText(info.getWindow().getDecorView(), "最后跟进：暂无跟进记录") != null);
        snap(info, "crm-customer-info");
        tapText(info, "详细信息");
        android.app.Activity more = screen(info, com.dallevo.wiiwork.ui.activity.customer.CustomInformationMoreActivity.class);
        snap(more, "crm-customer-more");
        // Each tab is tapped on the profile itself, and the screen it opens is fetched with info
        // as parent.
        tapText(info, "合同(0)");
        android.app.Activity contracts = screen(info, com.dallevo.wiiwork.ui.activity.customer.CustomContractListActivity.class);
        settle();
        snap(contracts, "crm-customer-contracts");
        tapText(info, "产品(1)");
        android.app.Activity products = screen(info, com.dallevo.wiiwork.ui.activity.product.ProductShowActivity.class);
        waitFor(() -> findText(products.getWindow().getDecorView(), "螺丝刀") != null);
        snap(products, "crm-customer-products");
        tapText(info, "订单(1)");
        CustomOrderListActivity orders = screen(info, CustomOrderListActivity.class);
        // The owner line is built from the signed-in employee's name, so each listed order must
        // name the current user as 归属人 (owner).
        String owner = "归属人：" + com.dallevo.wiiwork.util.UserSession.getCurrentEmployee().getName();
        waitFor(() -> findText(orders.getWindow().getDecorView(), owner) != null);
        snap(orders, "crm-customer-orders");
    }

    /** The analysis tab counts my customers. */
    @Test
    public void analysisCountsCustomers() throws Exception {
        MainActivity main = startAsNewAdmin();
        // Two seeded customers make the analysis total expected below equal to 2.
        crm("operate", "updateCustomer", "customer", "中海油品");
        crm("operate", "updateCustomer", "customer", "南方玻璃");
        CustomActivity list = openCustomers(main);
        list.findViewById(R.id.seeCustom).performClick();
        settle();
        snap(list, "crm-customers-team");
        ((com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu) findText(list.getWindow().getDecorView(), "全部成员").getParent())
                .getListView().performItemClick(null, 1, 1);
        android.app.Activity member = screen(list, com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity.class);
        settle();
        snap(member, "crm-member-pick");
        list.findViewById(R.id.analysisCustom).performClick();
        // The total field fills asynchronously, so the test waits until it reads exactly 2.
        waitFor(() -> "2".equals(((TextView) list.findViewById(R.id.total)).getText().toString()));
        snap(list, "crm-customer-analysis");
        list.findViewById(R.id.all_btn).performClick();
        android.app.Activity ranks = screen(list, com.dallevo.wiiwork.ui.activity.customer.CustomerRanksActivity.class);
        settle();
        snap(ranks, "crm-customer-ranks");
        // The 全部范围 (all ranges) dropdown's parent is the range menu. Opening it first lets its
        // popup be captured before items are clicked.
        com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu menu = (com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu) findText(list.getWindow().getDecorView(), "全部范围").getParent();
        menu.performClick();
        snapPopup("crm-customer-range");
        ListView range = menu.getListView();
        // Item 1 opens the department and employee range picker; item 2, clicked on the same list
        // afterwards, opens SelectLeavePersonctivity.
        range.performItemClick(null, 1, 1);
        android.app.Activity scope = screen(list, com.dallevo.wiiwork.ui.activity.select.SelectCrmDepEmpActivity.class);
        settle();
        snap(scope, "crm-range-pick");
        range.performItemClick(null, 2, 2);
        android.app.Activity left = screen(list, com.dallevo.wiiwork.ui.activity.select.SelectLeavePersonctivity.class);
        settle();
        snap(left, "crm-range-left");
    }

    /** In the analysis range picker, 技术部 tapped before 销售部's people came shows, and keeps, 技术部's people. */
    @Test
    public void analysisRangePickerShowsTheLastTappedDepartment() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String uid = loginField(admin, "id");
        String[] people = {join(admin, "韩梅梅"), join(admin, "李雷")};
        // Pass 0 creates 销售部 and moves 韩梅梅 into it; pass 1 creates 技术部 and moves 李雷 into it. This
        // leaves two departments with one member each.
        for (int i = 0; i < 2; i++) {
            String did = id(post("App/organization/entry", "operate", "department_create", "uid", uid, "name", i == 0 ? "销售部" : "技术部"));
            post("App/organization/entry", "operate", "user_transfer", "uid", uid, "target_uid", people[i], "did", did);
        }
        CustomActivity list = openCustomers(startSignedIn(admin));
        list.findViewById(R.id.analysisCustom).performClick();
        waitFor(() -> findText(list.getWindow().getDecorView(), "全部范围") != null);
        ListView range = ((com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu) findText(list.getWindow().getDecorView(), "全部范围").getParent())
                .getListView();
        // The range dropdown's adapter is set after loading, and clicking an item before then
        // would hit an empty list.
        waitFor(() -> range.getAdapter() != null);
        range.performItemClick(null, 1, 1);
        android.app.Activity picker = screen(list, com.dallevo.wiiwork.ui.activity.select.SelectCrmDepEmpActivity.class);
        ListView rows = (ListView) picker.findViewById(R.id.recyclerView);
        // The picker must list both departments before the quick double tap, which expects 李雷 of
        // 技术部 to be the people shown and kept.
        waitFor(() -> rows.getCount() >= 2);
        tapTwoDepartmentsQuickly(picker, "李雷");
    }

    /** Opens the customer's "more" menu on its profile (shown to its followers once the profile has loaded). */
    private static CustomInformationActivity openWithMore(CustomActivity list, String name) {
        tapText(list, name);
        CustomInformationActivity info = screen(list, CustomInformationActivity.class);
        TopBarView bar = (TopBarView) info.findViewById(R.id.title);
        waitFor(() -> bar.mIvRight.getVisibility() == android.view.View.VISIBLE);
        bar.mIvRight.performClick();
        return info;
    }

    /** A customer renamed on its edit screen shows under the new name; deleting it after confirming takes it off the list. */
    @Test
    public void customerIsEditedThenDeleted() throws Exception {
        MainActivity main = startAsNewAdmin();
        crm("operate", "updateCustomer", "customer", "林海木业");
        CustomActivity list = openCustomers(main);
        CustomInformationActivity info = openWithMore(list, "林海木业");
        // The popup's edit entry opens the edit screen with the customer's name field.
        latestPopup().findViewById(R.id.edit).performClick();
        CustomEditActivity edit = screen(info, CustomEditActivity.class);
        ((EditText) edit.findViewById(R.id.customerName)).setText("林海木材");
        snap(edit, "crm-customer-edit");
        // 保存 (save); the edit screen finishing and the list showing the new name confirm the
        // rename reached the list.
        tapText(edit, "保存");
        waitFor(edit::isFinishing);
        waitFor(() -> findText(list.getWindow().getDecorView(), "林海木材") != null);
        // The first profile is closed before the renamed customer is opened again from the list.
        info.finish();
        CustomInformationActivity again = openWithMore(list, "林海木材");
        latestPopup().findViewById(R.id.delete).performClick();
        // 确定 (confirm) answers the delete confirmation. The profile then finishes and the name
        // must leave the list.
        tapText(again, "确定");
        waitFor(again::isFinishing);
        waitFor(() -> findText(list.getWindow().getDecorView(), "林海木材") == null);
    }

    /** My customers' map centres on my position; tapping the marker of a customer placed there shows its name. */
    @Test
    public void mapShowsCustomerAtItsPlace() throws Exception {
        MainActivity main = startAsNewAdmin();
        // Baidu's converter turns the plain latitude/longitude pair into the map's own coordinate
        // system, so the stored customer lands exactly at the centred device position.
        com.baidu.mapapi.utils.CoordinateConverter here = new com.baidu.mapapi.utils.CoordinateConverter()
                .from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON);
        here.coord(new com.baidu.mapapi.model.LatLng(30.67, 104.06)); // the device position, in map coordinates
        com.baidu.mapapi.model.LatLng p = here.convert();
        // The server's coor value is written as longitude then latitude, separated by a comma.
        crm("operate", "updateCustomer", "customer", "绿源农场", "addr", "人民路2号", "coor", p.longitude + "," + p.latitude);
        CustomActivity list = openCustomers(main);
        list.findViewById(R.id.map).performClick();
        CustomMapActivity map = screen(list, CustomMapActivity.class);
        android.view.View mapView = map.findViewById(R.id.mymap);
        TextView name = (TextView) map.findViewById(R.id.textName);
        // Each retry taps the map's centre, 10 pixels above the middle, with a down and an up
        // event at the same time. It keeps tapping until the marker there puts 绿源农场 in the name
        // view, which covers the time the map takes to load and centre.
        waitFor(() -> {
            long t = android.os.SystemClock.uptimeMillis();
            float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f - 10;
            mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
            return "绿源农场".equals(name.getText().toString());
        });
        snap(map, "crm-customer-map");
    }

    /** A placed customer's "same-route customers" lists the placed customers around it, nearest first, with their distances. */
    @Test
    public void sameRouteListsNearbyCustomers() throws Exception {
        MainActivity main = startAsNewAdmin();
        // The base customer is at 104.06,30.67. 青青乳业 is 0.01 degrees of longitude east, about
        // 111.3 km × cos(30.67°) ≈ 0.860 × 0.01 ≈ 957 m, and shown as 956m. 鑫达钢铁 is 0.54 degrees
        // east, about 52 km. 丰收磨坊 has an address but no coordinate.
        crm("operate", "updateCustomer", "customer", "好味面包坊", "addr", "磨坊巷3号", "coor", "104.06,30.67");
        crm("operate", "updateCustomer", "customer", "鑫达钢铁", "coor", "104.60,30.67");
        crm("operate", "updateCustomer", "customer", "青青乳业", "coor", "104.07,30.67");
        crm("operate", "updateCustomer", "customer", "丰收磨坊", "addr", "新城路9号");
        CustomActivity list = openCustomers(main);
        settle();
        tapText(list, "好味面包坊");
        CustomInformationActivity info = screen(list, CustomInformationActivity.class);
        settle();
        info.findViewById(R.id.visitCustomers).performClick();
        VisitCustomActivity route = screen(info, VisitCustomActivity.class);
        RecyclerView rows = (RecyclerView) route.findViewById(R.id.recyclerview);
        // Rows are read by child index, so the test waits until at least three items exist and the
        // farthest customer is rendered.
        waitFor(() -> rows.getAdapter().getItemCount() >= 3 && findText(rows, "鑫达钢铁") != null);
        // Row 0 is not checked. Rows 1 and 2 must be the two other placed customers in rising
        // distance, and the customer without a coordinate must be absent.
        assertEquals("青青乳业", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals("956m", ((TextView) rows.getChildAt(1).findViewById(R.id.distance)).getText().toString());
        assertEquals("鑫达钢铁", ((TextView) rows.getChildAt(2).findViewById(R.id.name)).getText().toString());
        assertNull(findText(rows, "丰收磨坊"));
        snap(route, "crm-same-route");
    }

    /** A customer tag group is added and renamed, gets a tag, and is offered on the new-customer form. */
    @Test
    public void tagGroupIsOfferedOnNewCustomerForm() throws Exception {
        CustomActivity list = openCustomers(startAsNewAdmin());
        // The manager menu item opens customer management, whose label_set entry leads to the tag
        // groups.
        tapMenu(list, R.id.action_manager);
        CustomManegenActivity manage = screen(list, CustomManegenActivity.class);
        snap(manage, "crm-customer-manage");
        manage.findViewById(R.id.label_set).performClick();
        CustomTagsActivity tags = screen(manage, CustomTagsActivity.class);
        settle();
        // create opens the name screen for a new group, named 规模 here.
        tags.findViewById(R.id.create).performClick();
        ModifyTagNameActivity add = screen(tags, ModifyTagNameActivity.class);
        ((EditText) add.findViewById(R.id.edit)).setText("规模");
        snap(add, "crm-tag-name");
        bar(add).mTvRight.performClick();
        waitFor(add::isFinishing);
        settle();
        // The new group is found by its tag count label (0), as it has no tags yet.
        tapText(tags, "(0)");
        TagsSetActivity set = screen(tags, TagsSetActivity.class);
        // Tapping the group's name on its settings screen opens the same name screen, used here to
        // rename it to 企业规模.
        set.findViewById(R.id.name).performClick();
        ModifyTagNameActivity rename = screen(set, ModifyTagNameActivity.class);
        ((EditText) rename.findViewById(R.id.edit)).setText("企业规模");
        bar(rename).mTvRight.performClick();
        waitFor(rename::isFinishing);
        // add_unit adds one tag row; the test waits for that single row before typing 大型 into it.
        set.findViewById(R.id.add_unit).performClick();
        ListView units = (ListView) set.findViewById(R.id.list);
        waitFor(() -> units.getChildCount() == 1);
        ((EditText) units.getChildAt(0).findViewById(R.id.artist_albums_textview)).setText("大型");
        snap(set, "crm-tag-set");
        bar(set).mTvRight.performClick();
        waitFor(set::isFinishing);
        // Back on the group list, both the new name and a count of (1) must show, proving the
        // rename and the tag were saved.
        waitFor(() -> findText(tags.getWindow().getDecorView(), "企业规模") != null && findText(tags.getWindow().getDecorView(), "(1)") != null);
        snap(tags, "crm-customer-tags");
        tapMenu(list, R.id.action_add);
        AddCustomActivity form = screen(list, AddCustomActivity.class);
        waitFor(() -> findText(form.getWindow().getDecorView(), "企业规模") != null);
        ((com.dallevo.wiiwork.widget.custom.CustomTagItem) form.getWindow().getDecorView().findViewWithTag("企业规模")).mValue.performClick();
        SelectTagActivity pick = screen(form, SelectTagActivity.class);
        waitFor(() -> shown(pick, "大型") != null);
        snap(pick, "crm-tag-pick");
    }

    /** A customer field added under management shows as an input on the new-customer form. */
    @Test
    public void addedFieldShowsOnNewCustomerForm() throws Exception {
        CustomActivity list = openCustomers(startAsNewAdmin());
        tapMenu(list, R.id.action_manager);
        CustomManegenActivity manage = screen(list, CustomManegenActivity.class);
        // custom_set opens the customer field settings, where add_customInfo raises a dialog taken
        // from Robolectric's latest-dialog record.
        manage.findViewById(R.id.custom_set).performClick();
        CustomInformationSetActivity set = screen(manage, CustomInformationSetActivity.class);
        settle();
        set.findViewById(R.id.add_customInfo).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText("所属区域");
        snap(dialog, "crm-field-dialog");
        // Confirming adds the field to the list; 完成 then saves the list and closes the screen.
        dialog.findViewById(R.id.confirm).performClick();
        snap(set, "crm-customer-fields");
        tapText(set, "完成");
        waitFor(set::isFinishing);
        tapMenu(list, R.id.action_add);
        AddCustomActivity add = screen(list, AddCustomActivity.class);
        // The new field's title 所属区域 must appear on a new-customer form opened afterwards.
        waitFor(() -> findText(add.getWindow().getDecorView(), "所属区域") != null);
    }

    /** The admin lets a member view a colleague's customers; the member then shows in the CRM viewing list. */
    @Test
    public void adminGrantsCrmViewing() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "公司" + admin);
        addEmployee(admin, "李娜");
        addEmployee(admin, "张伟");
        CustomActivity list = openCustomers(startSignedIn(admin));
        tapMenu(list, R.id.action_manager);
        CustomManegenActivity manage = screen(list, CustomManegenActivity.class);
        // permit_add_crm opens the CRM viewing list. Its top bar icon opens a popup whose 添加人员
        // (add person) row leads to the member picker.
        manage.findViewById(R.id.permit_add_crm).performClick();
        CRMPermissionActivity scopes = screen(manage, CRMPermissionActivity.class);
        ((TopBarView) scopes.findViewById(R.id.title)).mIvRight.performClick();
        tapPopupRow("添加人员");
        SelectFilterEmployeeSingleActivity member = screen(scopes, SelectFilterEmployeeSingleActivity.class);
        waitFor(() -> findText(member.getWindow().getDecorView(), "李娜") != null);
        snap(member, "crm-viewing-member");
        // Picking 李娜 opens the viewing form for that member, filled in by chooseScope with 张伟 as
        // the colleague to wait for.
        tapItem(member, "李娜");
        SetPermissionActivity set = screen(member, SetPermissionActivity.class);
        chooseScope(set, "张伟");
        snap(set, "crm-viewing-set");
        tapText(set, "完成");
        waitFor(set::isFinishing);
        // The viewing list must show the module label 查看内容：客户 and the member's name once the form
        // closes.
        waitFor(() -> findText(scopes.getWindow().getDecorView(), "查看内容：客户") != null);
        assertNotNull(findText(scopes.getWindow().getDecorView(), "李娜"));
        snap(scopes, "crm-viewing-scopes");
    }

    /** On a CRM viewing form: everybody listed (once the given colleague shows) may be viewed, in the customers module. */
    private static void chooseScope(android.app.Activity form, String colleague) throws Exception {
        // The people picker is waited on until the given colleague shows, so select_all checks a
        // loaded list rather than an empty one.
        form.findViewById(R.id.select_dep_layout).performClick();
        SelectDepartmentsEmployeesActivity whose = screen(form, SelectDepartmentsEmployeesActivity.class);
        waitFor(() -> findText(whose.getWindow().getDecorView(), colleague) != null);
        ((android.widget.CheckBox) whose.findViewById(R.id.select_all)).setChecked(true);
        // 确定 (confirm) on the people picker comes before returnResult, and the same order holds
        // for the module picker's finish below.
        tapText(whose, "确定");
        returnResult(form, whose);
        form.findViewById(R.id.select_post_layout).performClick();
        SelectModuleActivity modules = screen(form, SelectModuleActivity.class);
        tapText(modules, "客户");
        snap(modules, "crm-viewing-modules");
        modules.findViewById(R.id.finish).performClick();
        returnResult(form, modules);
    }

    /** A member without CRM rights applies for viewing; the admin agrees from the to-do list and the member shows as a viewer. */
    @Test
    public void memberAppliesAndAdminAgrees() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "公司" + admin);
        // addEmployee's return value is used as the member's sign-in name and for loginField
        // lookups.
        String mia = addEmployee(admin, "李娜");
        addEmployee(admin, "张伟");
        CustomActivity list = openCustomers(startSignedIn(mia));
        // For this member, the manager menu item opens the permission application screen, where
        // the approve button must not be shown.
        tapMenu(list, R.id.action_manager);
        ApplyCrmPermissionActivity apply = screen(list, ApplyCrmPermissionActivity.class);
        assertFalse(apply.findViewById(R.id.adopt).isShown());
        chooseScope(apply, "张伟");
        snap(apply, "crm-permission-apply");
        // 申请 (apply) submits the application; the screen finishing shows it was accepted.
        tapText(apply, "申请");
        waitFor(apply::isFinishing);
        // A fresh main screen signed in as the admin reaches the application through the to-do
        // list, by its 申请人：李娜 (applicant) row.
        MainActivity main = startSignedIn(admin);
        main.findViewById(R.id.todo_layout).performClick();
        WaitToDoListActivity todo = screen(main, WaitToDoListActivity.class);
        tapText(todo, "申请人：李娜");
        ApplyCrmPermissionActivity review = screen(todo, ApplyCrmPermissionActivity.class);
        TextView scope = (TextView) review.findViewById(R.id.post_name);
        // The review screen must load the application's module, 客户, before approval is pressed.
        waitFor(() -> "客户".equals(scope.getText().toString()));
        snap(review, "crm-permission-review");
        review.findViewById(R.id.adopt).performClick();
        waitFor(review::isFinishing);
        // Approving finishes the review, and the application must drop out of the to-do list.
        waitFor(() -> findText(todo.getWindow().getDecorView(), "申请人：李娜") == null);
    }

    /** Rules: the edit screen keeps a blank name from being saved; a member may not delete a customer someone else created. */
    @Test
    public void blankNameAndOthersCustomerStayUnchanged() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "公司" + admin);
        String mia = addEmployee(admin, "李娜");
        MainActivity main = startSignedIn(admin);
        crm("operate", "updateCustomer", "customer", "西部金属");
        CustomActivity list = openCustomers(main);
        CustomInformationActivity info = openWithMore(list, "西部金属");
        latestPopup().findViewById(R.id.edit).performClick();
        CustomEditActivity edit = screen(info, CustomEditActivity.class);
        ((EditText) edit.findViewById(R.id.customerName)).setText("  ");
        tapText(edit, "保存");
        assertEquals("请填写客户名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // With (?s) the dots span lines, and the greedy leading .* keeps the last "id":"<digits>"
        // in the reply. For example, a reply ending "id":"57"} yields 57. If nothing matches, the
        // whole reply is returned unchanged.
        String id = crm("operate", "getCustomerList", "find_type", "my").replaceAll("(?s).*\"id\":\"(\\d+)\".*", "$1");
        // The delete is posted with the member's own uid and cid, and must be refused with code
        // 400.
        assertTrue(post("App/Crm/entry", "uid", loginField(mia, "id"), "cid", loginField(mia, "cid"), "operate", "delCustomer", "id", id)
                .contains("\"code\":\"400\""));
        // The customer must still be in the admin's list after the refused delete.
        assertTrue(crm("operate", "getCustomerList", "find_type", "my").contains("西部金属"));
    }

    /** Rules: a member may not grant itself CRM viewing; an application the admin refuses leaves the to-do list and is gone. */
    @Test
    public void selfGrantRefusedAndApplicationRefused() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "公司" + admin);
        String mia = addEmployee(admin, "李娜");
        String miaId = loginField(mia, "id"), cid = loginField(mia, "cid");
        // A member setting its own viewing scope with state 1 must be refused with code 400.
        assertTrue(post("App/access/entry", "uid", miaId, "cid", cid, "operate", "setAccessScope", "target_uid", miaId,
                "uids", miaId, "module_ids", "1", "state", "1").contains("\"code\":\"400\""));
        // The same call without state is treated as the member's application; its reply is not
        // checked, and the to-do row below shows whether it arrived.
        post("App/access/entry", "uid", miaId, "cid", cid, "operate", "setAccessScope", "target_uid", miaId, "uids", miaId, "module_ids", "1");
        MainActivity main = startSignedIn(admin);
        main.findViewById(R.id.todo_layout).performClick();
        WaitToDoListActivity todo = screen(main, WaitToDoListActivity.class);
        tapText(todo, "申请人：李娜");
        ApplyCrmPermissionActivity review = screen(todo, ApplyCrmPermissionActivity.class);
        // The department name fills once the application has loaded, and refusing only happens
        // after that.
        waitFor(() -> ((TextView) review.findViewById(R.id.dep_name)).getText().length() > 0);
        // noadopt refuses the application; the review finishes and the row must leave the to-do
        // list.
        review.findViewById(R.id.noadopt).performClick();
        waitFor(review::isFinishing);
        waitFor(() -> findText(todo.getWindow().getDecorView(), "申请人：李娜") == null);
        // The member's access scope is then read as the signed-in admin and must carry the state
        // shown.
        assertTrue(postAsMe("App/access/entry", "operate", "getAccessScopeInfo", "target_uid", miaId).contains("\"state\":\"\""));
    }

    /**
     * Opens the add-field dialog, types the title and confirms at once. Calling it twice with one
     * title puts two equal fields on the list.
     */
    private static void addField(CustomInformationSetActivity set, String title) {
        set.findViewById(R.id.add_customInfo).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText(title);
        dialog.findViewById(R.id.confirm).performClick();
    }

    /** Rules: two customer fields of one name are not saved; a member without CRM rights may not change the fields. */
    @Test
    public void duplicateFieldsAndMembersAreRefused() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "公司" + admin);
        String mia = addEmployee(admin, "李娜");
        CustomActivity list = openCustomers(startSignedIn(admin));
        tapMenu(list, R.id.action_manager);
        CustomManegenActivity manage = screen(list, CustomManegenActivity.class);
        manage.findViewById(R.id.custom_set).performClick();
        CustomInformationSetActivity set = screen(manage, CustomInformationSetActivity.class);
        settle(); // the stored fields' reply would replace the list
        addField(set, "所属区域");
        addField(set, "所属区域");
        tapText(set, "完成");
        // Saving the duplicated field list must show 客户信息不能重复 (customer fields cannot repeat) and
        // keep the screen open.
        waitFor(() -> shown(set, "客户信息不能重复") != null);
        assertFalse(set.isFinishing());
        // The member, posting the field change directly with its own uid and cid, must be refused
        // with code 400.
        assertTrue(post("App/CrmCustom/entry", "uid", loginField(mia, "id"), "cid", loginField(mia, "cid"), "operate", "updateCrmCustom",
                "operation", "3", "classid", "1", "field", "{\"data\":[{\"id\":\"0\",\"title\":\"规模\"}]}").contains("\"code\":\"400\""));
        // The regex keeps the data array, up to its last closing bracket. It must be [], so
        // neither the duplicate list nor the member's change was stored. If no data key matches,
        // the whole reply is compared and the check fails.
        assertEquals("[]", postAsMe("App/CrmCustom/entry", "operate", "getCrmCustom", "operation", "3", "classid", "1")
                .replaceAll("(?s).*\"data\":(\\[.*\\]).*", "$1"));
    }
}
