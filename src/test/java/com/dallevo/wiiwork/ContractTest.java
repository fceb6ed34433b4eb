/*
 * Exercises the contract screens opened from the apps grid: creating a contract through the form
 * and its pickers, listing, searching, editing, deleting, the analysis counts, the custom-field
 * setup, and the form's input checks. Most tests create their contracts directly on the server
 * with contractOf, so the screens already have data when they open. contractOf first makes a
 * customer, reads its id back and then posts the contract. contractAction reaches the details
 * screen's popup menu. startedScreen reports which app screen, if any, was started, skipping
 * system requests, so tests can assert that nothing was opened.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractAddActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractEditActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractExpiredActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractListActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractManegenActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractNotExpiredActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderListActivity;
import com.dallevo.wiiwork.util.UserSession;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** CRM contracts. */
public class ContractTest extends CrmHost {

    /** Create a contract for a customer's order from Apps ▸ 合同; my contracts list it. */
    @Test
    public void createContractThenBrowse() throws Exception {
        // orderSetup puts an order for 华信科技 on the server, which the order picker later lists.
        MainActivity main = startAsNewAdmin();
        orderSetup();
        openApp(main, "合同");
        ContractActivity contracts = next(main, ContractActivity.class);
        tapShown(contracts, R.id.action_add);
        ContractAddActivity add = next(contracts, ContractAddActivity.class);
        ((EditText) add.findViewById(R.id.contractTitle)).setText("供货合同");
        add.findViewById(R.id.customer_layout).performClick();
        SelectCustomerMultiselectActivity customers = next(add, SelectCustomerMultiselectActivity.class);
        tapText(customers, "华信科技");
        add.findViewById(R.id.order_layout).performClick();
        // The order list is filled from the server, so the test waits for the customer's order row
        // before tapping it.
        OrderListActivity orders = next(add, OrderListActivity.class);
        waitFor(() -> shown(orders, "华信科技") != null);
        snap(orders, "contract_orders");
        tapText(orders, "华信科技");
        // Feeds the order picker's result into the form's result handling, so the chosen order is
        // set on the form.
        returnResult(add, orders);
        // The start date is picked before the end date; the form refuses an end date while no
        // start is set, as newContractFormChecksItsInput shows.
        pickDate(add, R.id.starttime_layout);
        pickDate(add, R.id.endtime_layout);
        snap(add, "contract_add");
        bar(add).mTvRight.performClick();
        waitFor(add::isFinishing);
        // The list screen stays open under the form, and after the save its list shows the new
        // title.
        waitFor(() -> findText(contracts.getWindow().getDecorView(), "供货合同") != null);
        snap(contracts, "contracts");
    }

    /** A contract titled so for a new customer of the given name, created by the given user (setup through the server). */
    static void contractOf(String uid, String cid, String customer, String title) throws Exception {
        contractOf(uid, cid, customer, title, "2026-12-31");
    }

    /**
     * Makes three server calls in order: create the customer, search for it by name to learn its
     * id, then post the contract for that id from a fixed start date to end. id takes the first id
     * in the search reply, so the name must match only this customer.
     */
    static void contractOf(String uid, String cid, String customer, String title, String end) throws Exception {
        post("App/Crm/entry", "operate", "updateCustomer", "uid", uid, "cid", cid, "customer", customer);
        String cus = id(post("App/Crm/entry", "operate", "getCustomerList", "uid", uid, "cid", cid, "keyword", customer));
        post("App/Crm/entry", "operate", "updateContract", "uid", uid, "cid", cid, "cus_id", cus, "title", title,
                "start_time", "2025-01-01", "end_time", end);
    }

    /** My contracts hold mine, the team tab an employee's; searching my contracts by title finds mine. */
    @Test
    public void browseAndSearchContracts() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "公司" + phone);
        MainActivity main = startSignedIn(phone);
        String cid = loginField(phone, "cid");
        contractOf(loginField(phone, "id"), cid, "华信科技", "供货合同");
        // The second contract is created by a new employee, so it belongs to the team but not to
        // the signed-in admin.
        contractOf(loginField(addEmployee(phone, "王强"), "id"), cid, "环球贸易", "服务协议");
        openApp(main, "合同");
        ContractActivity contracts = next(main, ContractActivity.class);
        waitFor(() -> shown(contracts, "供货合同") != null);
        // On the default tab only the admin's own contract shows, and the employee's stays hidden.
        assertNull(shown(contracts, "服务协议"));
        contracts.findViewById(R.id.seeCustom).performClick();
        waitFor(() -> shown(contracts, "服务协议") != null);
        snap(contracts, "contracts_team");
        contracts.findViewById(R.id.myCustom).performClick();
        tapShown(contracts, R.id.search);
        ContractListActivity search = next(contracts, ContractListActivity.class);
        EditText words = (EditText) search.findViewById(R.id.search_content);
        words.setText("供货");
        // Sends the search the way the keyboard's search key would; part of the title is enough to
        // find the contract.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shown(search, "供货合同") != null);
        snap(search, "contract_search");
    }

    /** Open a contract, give it a number through edit (the details reload), then delete it; my list drops it. */
    @Test
    public void editThenDeleteContract() throws Exception {
        MainActivity main = startAsNewAdmin();
        // The contract is made for the admin that startAsNewAdmin signed in, using the uid and cid
        // held in the session.
        contractOf(UserSession.getCurrentEmployee().getUid(), UserSession.getCurrentEmployee().getCid(), "华信科技", "供货合同");
        openApp(main, "合同");
        ContractActivity contracts = next(main, ContractActivity.class);
        tapText(contracts, "供货合同");
        ContractInformationActivity info = next(contracts, ContractInformationActivity.class);
        // The end date appearing shows that the details have loaded before the menu is used.
        waitFor(() -> shown(info, "结束时间：2026-12-31") != null);
        contractAction(info, R.id.edit);
        ContractEditActivity edit = next(info, ContractEditActivity.class);
        snap(edit, "contract_edit");
        ((EditText) edit.findViewById(R.id.number)).setText("HT-7");
        bar(edit).mTvRight.performClick();
        waitFor(edit::isFinishing);
        // The details screen stays open and reloads after the edit screen closes, so the new
        // number shows without reopening it.
        waitFor(() -> shown(info, "合同编号：HT-7") != null);
        snap(info, "contract_info");
        contractAction(info, R.id.delete);
        // Deleting asks for confirmation first; after 确定 the details close and the list drops the
        // contract.
        tapText(info, "确定");
        waitFor(info::isFinishing);
        waitFor(() -> shown(contracts, "供货合同") == null);
    }

    /**
     * Waits until the top bar's right icon is on screen before clicking it, then clicks the entry
     * with the given id in the popup it opens, such as R.id.edit or R.id.delete.
     */
    static void contractAction(ContractInformationActivity info, int id) {
        waitFor(() -> bar(info).mIvRight.isShown());
        bar(info).mIvRight.performClick();
        latestPopup().findViewById(id).performClick();
    }

    /**
     * The analysis tab counts an expired contract, one ending within 30 days and one ending far later;
     * the expired count opens the expired one, the 30天内即将到期 count only the one ending soon.
     */
    @Test
    public void contractAnalysis() throws Exception {
        MainActivity main = startAsNewAdmin();
        String uid = UserSession.getCurrentEmployee().getUid(), cid = UserSession.getCurrentEmployee().getCid();
        contractOf(uid, cid, "华信科技", "去年采购合同", "2025-01-31");
        contractOf(uid, cid, "环球贸易", "长期服务合同", "2099-12-31");
        // The third end date is ten days from now. 10 * 24 * 3600 is the int 864,000, widened to
        // long by the final 1000L to give 864,000,000 ms. It is formatted in the default time
        // zone, so it falls inside the 30-day window.
        contractOf(uid, cid, "宏达物流", "年度维保合同",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 10 * 24 * 3600 * 1000L)));
        openApp(main, "合同");
        ContractActivity contracts = next(main, ContractActivity.class);
        contracts.findViewById(R.id.dataAnalysis).performClick();
        android.widget.TextView total = (android.widget.TextView) contracts.findViewById(R.id.totle);
        // A total of 3 shows the analysis has loaded; the other counts are then read directly. One
        // contract has already ended, one ends within 30 days, and the long one counts in neither.
        waitFor(() -> "3".equals(total.getText().toString()));
        assertEquals("1", ((android.widget.TextView) contracts.findViewById(R.id.expired)).getText().toString());
        assertEquals("1", ((android.widget.TextView) contracts.findViewById(R.id.soon)).getText().toString());
        snap(contracts, "contract_analysis");
        contracts.findViewById(R.id.expired_layout).performClick();
        ContractExpiredActivity expired = next(contracts, ContractExpiredActivity.class);
        waitFor(() -> shown(expired, "去年采购合同") != null);
        snap(expired, "contract_expired");
        assertNull(shown(expired, "长期服务合同"));
        // The expired list is now in front, but performClick still reaches the analysis view of
        // the contract screen.
        contracts.findViewById(R.id.soon_layout).performClick();
        ContractNotExpiredActivity soon = next(contracts, ContractNotExpiredActivity.class);
        waitFor(() -> shown(soon, "年度维保合同") != null);
        snap(soon, "contract_soon");
        // The 30-day list leaves out both the long contract and the one already expired.
        assertNull(shown(soon, "长期服务合同"));
        assertNull(shown(soon, "去年采购合同"));
    }

    /** Contract management adds the field 所属区域; the new-contract form asks for it. */
    @Test
    public void addContractField() throws Exception {
        MainActivity main = startAsNewAdmin();
        openApp(main, "合同");
        ContractActivity contracts = next(main, ContractActivity.class);
        tapShown(contracts, R.id.action_manager);
        ContractManegenActivity manage = next(contracts, ContractManegenActivity.class);
        snap(manage, "contract_manage");
        manage.findViewById(R.id.custom_set).performClick();
        ContractInformationSetActivity fields = next(manage, ContractInformationSetActivity.class);
        fields.findViewById(R.id.add_contract).performClick();
        confirmDialog("所属区域");
        snap(fields, "contract_fields");
        // The new field is kept when the field screen is confirmed, and only then is the
        // new-contract form opened to look for it.
        bar(fields).mTvRight.performClick();
        waitFor(fields::isFinishing);
        tapShown(contracts, R.id.action_add);
        ContractAddActivity add = next(contracts, ContractAddActivity.class);
        waitFor(() -> shown(add, "所属区域") != null);
    }

    /** The new-contract form asks for a title, then a customer, and for a start date before the end date; nothing is sent. */
    @Test
    public void newContractFormChecksItsInput() throws Exception {
        MainActivity main = startAsNewAdmin();
        openApp(main, "合同");
        ContractActivity contracts = next(main, ContractActivity.class);
        tapShown(contracts, R.id.action_add);
        ContractAddActivity add = next(contracts, ContractAddActivity.class);
        // Saving an empty form stops at the title check, and the message comes as a toast.
        bar(add).mTvRight.performClick();
        assertEquals("请填写合同标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.contractTitle)).setText("供货合同");
        bar(add).mTvRight.performClick();
        // With a title but no customer, the form asks for a customer instead.
        waitFor(() -> shown(add, "请选择客户") != null);
        // Choosing an end date while no start date is set is refused with a message.
        add.findViewById(R.id.endtime_layout).performClick();
        waitFor(() -> shown(add, "请选择开始时间") != null);
        // startedScreen finds no app screen started by the form, and the form itself is still
        // open.
        assertNull(startedScreen(add));
        assertEquals(false, add.isFinishing());
    }

    /** With no expired contract, tapping the expired count says there is nothing and opens no list. */
    @Test
    public void emptyAnalysisCountOpensNothing() throws Exception {
        MainActivity main = startAsNewAdmin();
        contractOf(UserSession.getCurrentEmployee().getUid(), UserSession.getCurrentEmployee().getCid(), "华信科技", "长期服务合同", "2099-12-31");
        openApp(main, "合同");
        ContractActivity contracts = next(main, ContractActivity.class);
        contracts.findViewById(R.id.dataAnalysis).performClick();
        android.widget.TextView total = (android.widget.TextView) contracts.findViewById(R.id.totle);
        // A total of 1 shows the single long contract has been counted, so the expired count is
        // zero.
        waitFor(() -> "1".equals(total.getText().toString()));
        settle(); // the list's own reply (and any message) lands before the tap's message
        contracts.findViewById(R.id.expired_layout).performClick();
        // With nothing to list, the tap shows the empty message on the contract screen itself.
        waitFor(() -> shown(contracts, "暂无数据") != null);
        assertNull(startedScreen(contracts));
    }

    /** The app screen the given one started last, passing over system requests (permissions), or null. */
    static android.content.Intent startedScreen(android.app.Activity from) {
        // Each getNextStartedActivity call removes one recorded intent. Intents without a
        // component, such as permission prompts, are skipped, and the first explicit one is
        // returned. When none are left the loop ends with null, so a null result means no app
        // screen was started.
        android.content.Intent i;
        do {
            i = Shadows.shadowOf(from).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }
}
