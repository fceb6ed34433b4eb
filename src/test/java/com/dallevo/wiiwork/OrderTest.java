/*
 * Robolectric tests of CRM sales orders, their contracts, payments and refunds, each starting from
 * a new admin via startAsNewAdmin. Data is seeded over the API (salesSetup, orderSetup, crm,
 * postAsMe), and then the screens are driven from the 销售订单 app. The static helpers chain together:
 * reopen opens the 华信科技 row from the order center, withdraw and orderAction work the details'
 * menu, and addPayment and paymentAction do the same for payments. Details screens finish after
 * most actions, so tests wait for isFinishing and then reopen from the center to read fresh state.
 * selfApprovesOrders must run before an order is placed for that order to be held for approval.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractAddActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderApproverListActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderApproverSetActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderCenterActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderManegenActivity;
import com.dallevo.wiiwork.ui.activity.select.MultiselectDepartmentActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderRanksActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderContractAddActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderContractListActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderEditActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationMoreActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderProductShowActivity;
import com.dallevo.wiiwork.ui.activity.payment.AddPaymentActivity;
import com.dallevo.wiiwork.ui.activity.payment.EidtPaymentActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentInformationActivity;
import com.dallevo.wiiwork.ui.activity.payment.RefundInformationActivity;
import com.dallevo.wiiwork.ui.activity.payment.AddRefundActivity;
import com.dallevo.wiiwork.ui.activity.payment.SelectPaymentWayActivity;
import com.dallevo.wiiwork.ui.activity.order.PlaceOrderActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductSetActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectProductActivity;
import com.dallevo.wiiwork.util.UserSession;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** CRM orders and their payments. */
@Config(qualifiers = "+w360dp-h1600dp")
public class OrderTest extends CrmHost {

    /** Reopens the order row from the order center (the details screen loads the order afresh). */
    static OrderInformationActivity reopen(OrderCenterActivity center) {
        // Matching is by the customer name 华信科技, so this opens whichever row the center shows with
        // that text.
        tapText(center, "华信科技");
        return next(center, OrderInformationActivity.class);
    }

    /** Withdraws the order shown in info and reopens it once the list shows it withdrawn. */
    static OrderInformationActivity withdraw(OrderCenterActivity center, OrderInformationActivity info) {
        // R.id.cancel is the withdraw entry; orderAction also confirms its dialog.
        orderAction(info, R.id.cancel);
        waitFor(info::isFinishing);
        OrderInformationActivity withdrawn = reopen(center);
        // The reopened screen loads asynchronously; it is returned only once it shows 已撤销, so
        // callers can act on the withdrawn state at once.
        waitFor(() -> findText(withdrawn.getWindow().getDecorView(), "已撤销") != null);
        return withdrawn;
    }

    /** The order details' "more" menu: taps the action with the given id, then confirms its dialog. */
    static void orderAction(OrderInformationActivity info, int id) {
        // The menu icon shows only once the details have loaded; clicking earlier would open no
        // popup.
        waitFor(() -> bar(info).mIvRight.isShown());
        bar(info).mIvRight.performClick();
        latestPopup().findViewById(id).performClick();
        // R.id.update opens the edit screen directly with no dialog, so 确定 is tapped only for the
        // other actions.
        if (id != R.id.update) {
            tapText(info, "确定");
        }
    }

    /** Orders wait for the admin's own approval (type 5 chain over the whole company). */
    static void selfApprovesOrders() throws Exception {
        // datas holds one chain of type 5 with dids 0 and a single step whose user is the
        // signed-in employee's uid, so that employee is the only approver.
        postAsMe("App/Process/entry", "operate", "manage_crm_process_rule_steps", "datas",
                "[{\"type\":\"5\",\"dids\":\"0\",\"steps\":[{\"user_id\":\"" + UserSession.getCurrentEmployee().getUid() + "\"}]}]");
    }

    /** The product line of the order's product screen that shows the given product. */
    static View line(ProductSetActivity set, String product) {
        View v = shown(set, product);
        // Climbs from the product's text to the direct child of the RecyclerView, the row view, so
        // that add, count and delete are looked up within that product's own row and not another
        // product's.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The order form's 添加合同: a contract with the given title and picked dates, handed back to the form. */
    static void addContract(PlaceOrderActivity place, String title) {
        tapText(place, "添加合同");
        // The contract form is opened from the order form and filled with a title and both dates
        // before it is saved.
        ContractAddActivity contract = next(place, ContractAddActivity.class);
        ((EditText) contract.findViewById(R.id.contractTitle)).setText(title);
        pickDate(contract, R.id.starttime_layout);
        pickDate(contract, R.id.endtime_layout);
        bar(contract).mTvRight.performClick();
        // The contract screen's result is passed back to the order form by hand, which is what
        // makes the contract appear there.
        returnResult(place, contract);
    }

    /** Place an order for a customer and a product stepped to 2 (a second product and a first contract removed) with two new contracts, and find it among my orders; both contracts are the order's. */
    @Test
    public void placeOrderThenBrowse() throws Exception {
        MainActivity main = startAsNewAdmin();
        salesSetup();
        // A second product, 扳手 at a unit price of 10, is added so the picker has two products; it
        // is later removed from the order.
        post("App/Product/entry", "operate", "addProduct", "uid", UserSession.getCurrentEmployee().getUid(),
                "cid", UserSession.getCurrentEmployee().getCid(), "data", "{\"product\":\"扳手\",\"u_price\":\"10\",\"state\":\"1\"}");
        openApp(main, "销售订单");
        OrderCenterActivity center = next(main, OrderCenterActivity.class);
        tapShown(center, R.id.action_add);
        PlaceOrderActivity place = next(center, PlaceOrderActivity.class);
        place.findViewById(R.id.customer_layout).performClick();
        SelectCustomerMultiselectActivity customers = next(place, SelectCustomerMultiselectActivity.class);
        tapText(customers, "华信科技");
        place.findViewById(R.id.product_layout).performClick();
        SelectProductActivity products = next(place, SelectProductActivity.class);
        tapText(products, "螺丝刀");
        tapText(products, "扳手");
        snap(products, "order_select_products");
        products.findViewById(R.id.next).performClick();
        ProductSetActivity set = next(products, ProductSetActivity.class);
        // One tap on add raises 螺丝刀's count from 1 to 2.
        line(set, "螺丝刀").findViewById(R.id.add).performClick();
        waitFor(() -> "2".equals(((android.widget.TextView) line(set, "螺丝刀").findViewById(R.id.count)).getText().toString()));
        assertTrue(findText(line(set, "螺丝刀"), "50.00") != null); // two at 25, no discount
        // Deleting 扳手's row leaves 螺丝刀 as the order's only product, which the order form then
        // shows alone.
        line(set, "扳手").findViewById(R.id.delete).performClick();
        waitFor(() -> shown(set, "扳手") == null);
        snap(set, "order_products");
        bar(set).mTvRight.performClick();
        assertEquals("螺丝刀", ((android.widget.TextView) place.findViewById(R.id.product)).getText().toString());
        addContract(place, "意向合同");
        waitFor(() -> shown(place, "意向合同") != null);
        ((View) shown(place, "意向合同").getParent()).findViewById(R.id.delete).performClick();
        waitFor(() -> shown(place, "意向合同") == null);
        ((EditText) place.findViewById(R.id.contractPrice)).setText("50");
        addContract(place, "供货合同");
        addContract(place, "维保合同"); // a second new contract (no id yet) is added too
        waitFor(() -> shown(place, "供货合同") != null && shown(place, "维保合同") != null);
        snap(place, "order_place");
        bar(place).mTvRight.performClick();
        waitFor(place::isFinishing);
        waitFor(() -> findText(center.getWindow().getDecorView(), "华信科技") != null);
        snap(center, "order_center");
        OrderInformationActivity info = reopen(center);
        // With 意向合同 removed before saving, only 供货合同 and 维保合同 belong to the order, so the count
        // must read 2.
        waitFor(() -> "2".equals(((android.widget.TextView) info.findViewById(R.id.contracts_counts)).getText().toString()));
        info.findViewById(R.id.contracts).performClick();
        OrderContractListActivity list = next(info, OrderContractListActivity.class);
        waitFor(() -> shown(list, "《供货合同》") != null && shown(list, "《维保合同》") != null);
        snap(list, "order_contracts");
        tapText(list, "《供货合同》");
        ContractInformationActivity details = next(list, ContractInformationActivity.class);
        // The contract's owner is expected to be the signed-in employee who placed the order.
        String owner = "归属人：" + UserSession.getCurrentEmployee().getName();
        waitFor(() -> findText(details.getWindow().getDecorView(), owner) != null);
        snap(details, "order_contract");
    }

    /** Open an order and record a payment against it; the order's payments list it. */
    @Test
    public void recordPaymentAgainstOrder() throws Exception {
        MainActivity main = startAsNewAdmin();
        orderSetup();
        OrderInformationActivity info = openOrder(main);
        // The order's total of ￥50.00 must be shown before the payment is started.
        waitFor(() -> findText(info.getWindow().getDecorView(), "￥50.00") != null);
        AddPaymentActivity pay = addPayment(info, "30");
        waitFor(pay::isFinishing);
        // After the payment screen closes, the order's details show the ￥30.00 received.
        waitFor(() -> findText(info.getWindow().getDecorView(), "￥30.00") != null);
        snap(info, "order_info");
        info.findViewById(R.id.products).performClick();
        OrderProductShowActivity products = next(info, OrderProductShowActivity.class);
        waitFor(() -> findText(products.getWindow().getDecorView(), "螺丝刀") != null);
        snap(products, "order_info_products");
        info.findViewById(R.id.detail).performClick();
        snap(next(info, OrderInformationMoreActivity.class), "order_info_more");
    }

    /**
     * Records a payment of money in cash from the order's create menu. The amount goes into the
     * field with the id contractTitle, and the way is chosen on its own screen and handed back
     * with returnResult. The screen is returned right after submitting, without waiting, so the
     * caller can check that it closes or that it stays open with an error.
     */
    static AddPaymentActivity addPayment(OrderInformationActivity info, String money) {
        settle(); // the order's tabs take their counts, else "回款" names a tab, not the menu's entry
        info.findViewById(R.id.create).performClick();
        tapText(info, "回款");
        AddPaymentActivity pay = next(info, AddPaymentActivity.class);
        ((EditText) pay.findViewById(R.id.contractTitle)).setText(money);
        pay.findViewById(R.id.number_layout).performClick();
        SelectPaymentWayActivity ways = next(pay, SelectPaymentWayActivity.class);
        tapText(ways, "现金");
        returnResult(pay, ways);
        bar(pay).mTvRight.performClick();
        return pay;
    }

    /** Payments may not take an order past its total: the second 30 on a 50 order is refused and the screen stays. */
    @Test
    public void paymentBeyondOrderTotalIsRefused() throws Exception {
        MainActivity main = startAsNewAdmin();
        orderSetup();
        OrderInformationActivity info = openOrder(main);
        AddPaymentActivity first = addPayment(info, "30");
        waitFor(first::isFinishing);
        waitFor(() -> findText(info.getWindow().getDecorView(), "￥30.00") != null);
        // 30 already received plus another 30 makes 60, which is more than the order's 50.
        AddPaymentActivity second = addPayment(info, "30");
        // The message names what is left to receive: 50 − 30 = 20.00.
        String refused = "回款金额超出订单金额，最多还可回款20.00";
        waitFor(() -> findText(second.getWindow().getDecorView(), refused) != null);
        // A refused payment keeps its screen open so the amount can be corrected.
        assertFalse(second.isFinishing());
        snap(second, "payment_add");
    }

    /** With an order approver set, a new order waits for approval and offers no payment meanwhile. */
    @Test
    public void pendingOrderTakesNoPayment() throws Exception {
        MainActivity main = startAsNewAdmin();
        selfApprovesOrders();
        orderSetup();
        OrderInformationActivity info = openOrder(main);
        waitFor(() -> findText(info.getWindow().getDecorView(), "待审核") != null);
        // While the order is 待审核, the create button that leads to payments is hidden.
        assertFalse(info.findViewById(R.id.create).isShown());
    }

    /** Withdraw a pending order, edit its price, resubmit it; the same screen withdraws it again (the approval keeps its id). */
    @Test
    public void withdrawEditResubmitOrder() throws Exception {
        MainActivity main = startAsNewAdmin();
        selfApprovesOrders();
        orderSetup();
        openApp(main, "销售订单");
        OrderCenterActivity center = next(main, OrderCenterActivity.class);
        OrderInformationActivity info = reopen(center);
        waitFor(() -> findText(info.getWindow().getDecorView(), "待审核") != null);
        OrderInformationActivity withdrawn = withdraw(center, info);
        // With the order withdrawn, the more menu offers editing, which opens OrderEditActivity
        // with no confirmation.
        orderAction(withdrawn, R.id.update);
        OrderEditActivity edit = next(withdrawn, OrderEditActivity.class);
        waitFor(() -> findText(edit.getWindow().getDecorView(), "螺丝刀") != null);
        snap(edit, "order_edit");
        ((EditText) edit.findViewById(R.id.contractPrice)).setText("45");
        bar(edit).mTvRight.performClick();
        waitFor(edit::isFinishing);
        OrderInformationActivity edited = reopen(center);
        // Editing the price does not resubmit the order: it stays 已撤销 and shows the new ￥45.00.
        waitFor(() -> findText(edited.getWindow().getDecorView(), "￥45.00") != null
                && findText(edited.getWindow().getDecorView(), "已撤销") != null);
        // Resubmit puts the edited order back to 待审核 on this same screen, which does not finish.
        orderAction(edited, R.id.Resubmit);
        waitFor(() -> findText(edited.getWindow().getDecorView(), "待审核") != null);
        // Withdrawing again from the same screen instance is the case the test covers; the
        // reopened order must be withdrawn and keep its 45.
        orderAction(edited, R.id.cancel);
        waitFor(edited::isFinishing);
        OrderInformationActivity again = reopen(center);
        waitFor(() -> findText(again.getWindow().getDecorView(), "已撤销") != null
                && findText(again.getWindow().getDecorView(), "￥45.00") != null);
    }

    /** Editing a withdrawn order's price keeps the value of its second custom field, under that field. */
    @Test
    public void editKeepsCustomFieldValue() throws Exception {
        MainActivity main = startAsNewAdmin();
        selfApprovesOrders();
        String[] ids = salesSetup();
        // Two custom fields are defined for classid 5 with id 0, 交货方式 and then 交货地点.
        postAsMe("App/CrmCustom/entry", "operate", "updateCrmCustom", "classid", "5", "field", "{\"data\":[{\"id\":\"0\",\"title\":\"交货方式\",\"is_custom\":\"1\"},{\"id\":\"0\",\"title\":\"交货地点\",\"is_custom\":\"1\"}]}");
        // The id read back from getCrmCustom plus one is taken as 交货地点's id; if the reply's id is
        // 12, the value is stored under 13.
        String field = String.valueOf(Integer.parseInt(id(postAsMe("App/CrmCustom/entry", "operate", "getCrmCustom", "classid", "5"))) + 1); // 交货地点, the second
        // The order is created over the API with two units of the product and the value 上海 under
        // that field. selfApprovesOrders ran first, so it waits for approval and can be withdrawn.
        crm("operate", "updateOrders", "cus_id", ids[0], "product_sale", "[{\"pro_id\":" + ids[1] + ",\"quantity\":2}]",
                "btime", "2026-01-05 10:00", "custom", "[{\"info_id\":\"" + field + "\",\"value\":\"上海\"}]");
        openApp(main, "销售订单");
        OrderCenterActivity center = next(main, OrderCenterActivity.class);
        OrderInformationActivity withdrawn = withdraw(center, reopen(center));
        orderAction(withdrawn, R.id.update);
        OrderEditActivity edit = next(withdrawn, OrderEditActivity.class);
        waitFor(() -> findText(edit.getWindow().getDecorView(), "交货地点") != null);
        ((EditText) edit.findViewById(R.id.contractPrice)).setText("45");
        bar(edit).mTvRight.performClick();
        waitFor(edit::isFinishing);
        // After the edit, the order list must still carry 上海 under the same info_id, with 交货地点's
        // title.
        assertTrue(crm("operate", "ordersList", "cus_id", ids[0]).contains("\"info_id\":\"" + field + "\",\"title\":\"交货地点\",\"value\":\"上海\""));
    }

    /** A withdrawn order is voided with a reason; only then may it be deleted, and it leaves the order list. */
    @Test
    public void voidThenDeleteOrder() throws Exception {
        MainActivity main = startAsNewAdmin();
        selfApprovesOrders();
        orderSetup();
        openApp(main, "销售订单");
        OrderCenterActivity center = next(main, OrderCenterActivity.class);
        OrderInformationActivity withdrawn = withdraw(center, reopen(center));
        // Voiding needs a reason typed into the dialog, so the menu is worked by hand here instead
        // of through orderAction, which would tap 确定 with no reason.
        bar(withdrawn).mIvRight.performClick();
        latestPopup().findViewById(R.id.Obsolete).performClick();
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.content)).setText("重复下单");
        tapText(withdrawn, "确定");
        waitFor(withdrawn::isFinishing);
        OrderInformationActivity voided = reopen(center);
        waitFor(() -> findText(voided.getWindow().getDecorView(), "已作废") != null);
        // Delete is used only after the order reads 已作废, and it is confirmed through orderAction.
        orderAction(voided, R.id.delete);
        waitFor(voided::isFinishing);
        // The center's list no longer shows 华信科技 once the deletion has gone through.
        waitFor(() -> findText(center.getWindow().getDecorView(), "华信科技") == null);
    }

    /** From an order's contracts, add a contract; the order's contract list shows it. */
    @Test
    public void addContractToOrder() throws Exception {
        MainActivity main = startAsNewAdmin();
        orderSetup();
        OrderInformationActivity info = openOrder(main);
        waitFor(() -> findText(info.getWindow().getDecorView(), "￥50.00") != null);
        info.findViewById(R.id.contracts).performClick();
        OrderContractListActivity list = next(info, OrderContractListActivity.class);
        // The contract list's right bar button opens the form that adds a contract to this order.
        bar(list).mTvRight.performClick();
        OrderContractAddActivity add = next(list, OrderContractAddActivity.class);
        ((EditText) add.findViewById(R.id.contractTitle)).setText("供货合同");
        pickDate(add, R.id.starttime_layout);
        pickDate(add, R.id.endtime_layout);
        snap(add, "order_contract_add");
        bar(add).mTvRight.performClick();
        waitFor(add::isFinishing);
        // The list screen shows the new contract in 《》 once the add screen has finished.
        waitFor(() -> findText(list.getWindow().getDecorView(), "《供货合同》") != null);
    }

    /** This month's order of 50 with 20 received shows in the analysis tab; the full ranking lists its owner. */
    @Test
    public void orderAnalysisAndRanking() throws Exception {
        MainActivity main = startAsNewAdmin();
        String[] ids = salesSetup();
        String order = crm("operate", "updateOrders", "cus_id", ids[0], "product_sale", "[{\"pro_id\":" + ids[1] + ",\"quantity\":2}]",
                "btime", java.time.LocalDate.now() + " 10:00");
        // type 1 with money 20 records 20 received against the order's 50.
        crm("operate", "updatePayment", "oid", id(order), "type", "1", "money", "20", "paytype", "1");
        openApp(main, "销售订单");
        OrderCenterActivity center = next(main, OrderCenterActivity.class);
        center.findViewById(R.id.seeCustom).performClick();
        // The seeCustom tab must list the order before the team tab's filters are opened.
        waitFor(() -> findText(center.findViewById(R.id.fl_change), "华信科技") != null);
        snap(center, "order_team");
        View states = ((android.view.ViewGroup) center.findViewById(R.id.fl_change)).getChildAt(1).findViewById(R.id.state_dropdown); // the team tab, added second
        // The first click opens the state filter's popup; the second, after the popup is recorded,
        // closes it.
        states.performClick();
        snapPopup("order_team_states");
        states.performClick();
        center.findViewById(R.id.dataAnalysis).performClick();
        android.view.View analysis = center.findViewById(R.id.payment_rate);
        android.widget.TextView newOrders = (android.widget.TextView) center.findViewById(R.id.total_new);
        // The payment rate is received over total: 20 / 50 × 100 = 40.00. total_new counts the one
        // new order, and the wait holds until both figures have loaded.
        waitFor(() -> "40.00".equals(((android.widget.TextView) analysis).getText().toString()) && "1".equals(newOrders.getText().toString()));
        assertEquals("￥50.00", ((android.widget.TextView) center.findViewById(R.id.gmv)).getText().toString());
        snap(center, "order_analysis");
        // The range filter's label is plain text; its parent is what opens the range popup, and
        // the second click closes it again.
        View range = (View) findText(center.getWindow().getDecorView(), "全部范围").getParent();
        range.performClick();
        snapPopup("order_analysis_range");
        range.performClick();
        center.findViewById(R.id.all_btn).performClick();
        // all_btn opens the full ranking, which must list the signed-in employee as the order's
        // owner.
        OrderRanksActivity ranks = next(center, OrderRanksActivity.class);
        String me = UserSession.getCurrentEmployee().getName();
        waitFor(() -> findText(ranks.getWindow().getDecorView(), me) != null);
        snap(ranks, "order_ranks");
    }

    /** Order management sets the approver of the department 销售部 for orders; the order approvals tab lists them. */
    @Test
    public void setOrderApprovers() throws Exception {
        MainActivity main = startAsNewAdmin();
        // 销售部 is created first so the department picker has an entry to tick.
        post("App/organization/entry", "operate", "department_create", "uid", UserSession.getCurrentEmployee().getUid(), "name", "销售部");
        openApp(main, "销售订单");
        OrderCenterActivity center = next(main, OrderCenterActivity.class);
        tapShown(center, R.id.action_manager);
        OrderManegenActivity manage = next(center, OrderManegenActivity.class);
        snap(manage, "order_manage");
        manage.findViewById(R.id.approver_set).performClick();
        OrderApproverListActivity chains = next(manage, OrderApproverListActivity.class);
        bar(chains).mIvRight.performClick();
        // btn1 is the popup's first entry, which opens the form for a new approver chain.
        latestPopup().findViewById(R.id.btn1).performClick();
        OrderApproverSetActivity set = next(chains, OrderApproverSetActivity.class);
        set.findViewById(R.id.Range).findViewById(R.id.iv_avatar).performClick();
        MultiselectDepartmentActivity deps = next(set, MultiselectDepartmentActivity.class);
        waitFor(() -> findText(deps.getWindow().getDecorView(), "销售部") != null);
        ((View) findText(deps.getWindow().getDecorView(), "销售部").getParent()).findViewById(R.id.checkbox).performClick();
        snap(deps, "order_approver_departments");
        bar(deps).mTvRight.performClick();
        // The picked departments are handed back to the approver form, as done for the contract
        // and payment pickers.
        returnResult(set, deps);
        set.findViewById(R.id.Approver).findViewById(R.id.iv_avatar).performClick();
        // The first person in the single-employee picker is taken as the approver; the list of
        // chains must later show the signed-in employee's name.
        OfficeHost.pickFirstPerson(set, SelectEmployeeSingleActivity.class);
        snap(set, "order_approver_set");
        bar(set).mTvRight.performClick();
        waitFor(set::isFinishing);
        String me = UserSession.getCurrentEmployee().getName();
        waitFor(() -> findText(chains.getWindow().getDecorView(), me) != null);
        snap(chains, "order_approvers");
    }

    /** On an order that received 30, a refund of 40 is refused, one of 10 is recorded and shows under 退款. */
    @Test
    public void recordRefund() throws Exception {
        MainActivity main = startAsNewAdmin();
        String order = orderSetup();
        // 30 is recorded as received over the API, so refunds are limited to 30.
        crm("operate", "updatePayment", "oid", order, "type", "1", "money", "30", "paytype", "1");
        OrderInformationActivity info = openOrder(main);
        waitFor(() -> findText(info.getWindow().getDecorView(), "￥30.00") != null);
        settle(); // the order's tabs take their counts, else "退款" names a tab, not the menu's entry
        info.findViewById(R.id.create).performClick();
        tapText(info, "退款");
        AddRefundActivity refund = next(info, AddRefundActivity.class);
        ((EditText) refund.findViewById(R.id.contractTitle)).setText("40");
        refund.findViewById(R.id.number_layout).performClick();
        SelectPaymentWayActivity ways = next(refund, SelectPaymentWayActivity.class);
        waitFor(() -> shown(ways, "现金") != null);
        snap(ways, "payment_ways");
        tapText(ways, "现金");
        returnResult(refund, ways);
        bar(refund).mTvRight.performClick();
        // The refusal names the most that can be refunded, the 30.00 received, and the screen
        // stays open for a new amount.
        waitFor(() -> findText(refund.getWindow().getDecorView(), "退款金额超出已回款金额，最多还可退款30.00") != null);
        snap(refund, "refund_add");
        ((EditText) refund.findViewById(R.id.contractTitle)).setText("10");
        bar(refund).mTvRight.performClick();
        waitFor(refund::isFinishing);
        ((android.support.design.widget.TabLayout) info.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> findText(info.getWindow().getDecorView(), "￥10.00") != null);
        tapText(info, "￥10.00");
        RefundInformationActivity shown = next(info, RefundInformationActivity.class);
        // No approval chain is set up in this test, and the recorded refund shows as 已审核.
        waitFor(() -> findText(shown.getWindow().getDecorView(), "已审核") != null);
        snap(shown, "refund_info");
    }

    /** Withdraw a pending payment, edit its amount and resubmit it; the same screen withdraws it again. Its order block names the order's owner. */
    @Test
    public void withdrawEditResubmitPayment() throws Exception {
        MainActivity main = startAsNewAdmin();
        // Chain type 7, unlike the type 5 used for orders, puts payments under the admin's
        // approval, which is why the payment opens as 待审核.
        postAsMe("App/Process/entry", "operate", "manage_crm_process_rule_steps", "datas",
                "[{\"type\":\"7\",\"dids\":\"0\",\"steps\":[{\"user_id\":\"" + UserSession.getCurrentEmployee().getUid() + "\"}]}]");
        // The order from orderSetup gets a payment of 30 over the API, with its own payment time.
        crm("operate", "updatePayment", "oid", orderSetup(), "type", "1", "money", "30", "paytype", "1", "pay_back_time", "2026-01-06 10:00");
        OrderInformationActivity info = openOrder(main);
        // The payment row in the order's details is found by its amount.
        tapText(info, "￥30.00");
        PaymentInformationActivity pay = next(info, PaymentInformationActivity.class);
        waitFor(() -> findText(pay.getWindow().getDecorView(), "待审核") != null);
        assertNotNull(findText(pay.getWindow().getDecorView(), "归属人：" + UserSession.getCurrentEmployee().getName()));
        assertNotNull(findText(pay.getWindow().getDecorView(), "下单时间：2026-01-05 10:00"));
        snap(pay, "payment_info");
        // paymentAction withdraws the payment and confirms; the screen finishes afterwards.
        paymentAction(pay, R.id.cancel);
        waitFor(pay::isFinishing);
        tapText(info, "￥30.00");
        PaymentInformationActivity withdrawn = next(info, PaymentInformationActivity.class);
        waitFor(() -> findText(withdrawn.getWindow().getDecorView(), "已撤销") != null);
        paymentAction(withdrawn, R.id.update);
        EidtPaymentActivity edit = next(withdrawn, EidtPaymentActivity.class);
        waitFor(() -> ((EditText) edit.findViewById(R.id.contractTitle)).getText().length() > 0);
        snap(edit, "payment_edit");
        ((EditText) edit.findViewById(R.id.contractTitle)).setText("25");
        bar(edit).mTvRight.performClick();
        waitFor(edit::isFinishing);
        // This details screen takes the new ￥25.00 once the edit screen finishes, and the payment
        // is still 已撤销.
        waitFor(() -> findText(withdrawn.getWindow().getDecorView(), "￥25.00") != null
                && findText(withdrawn.getWindow().getDecorView(), "已撤销") != null);
        snap(withdrawn, "payment_info");
        // Resubmitting returns the payment to 待审核 on this screen, which stays open, so it can be
        // withdrawn again right away.
        paymentAction(withdrawn, R.id.Resubmit);
        waitFor(() -> findText(withdrawn.getWindow().getDecorView(), "待审核") != null);
        paymentAction(withdrawn, R.id.cancel);
        waitFor(withdrawn::isFinishing);
        // The order's details have not reloaded, so the payment's row still reads ￥30.00 there;
        // the screen it opens must show the edited ￥25.00.
        tapText(info, "￥30.00");
        PaymentInformationActivity again = next(info, PaymentInformationActivity.class);
        waitFor(() -> findText(again.getWindow().getDecorView(), "已撤销") != null
                && findText(again.getWindow().getDecorView(), "￥25.00") != null);
    }

    /** On each order tab, 按年月 closed with 取消 leaves the list unfiltered: a refresh then lists the order placed meanwhile. */
    @Test
    public void monthPickerCancelledThenRefresh() throws Exception {
        MainActivity main = startAsNewAdmin();
        openApp(main, "销售订单");
        OrderCenterActivity center = next(main, OrderCenterActivity.class);
        android.view.ViewGroup tabs = (android.view.ViewGroup) center.findViewById(R.id.fl_change);
        settle();
        // Tab 0 is 我的订单 (myCustom) and tab 1 is 可查看的订单 (seeCustom); each is selected before its
        // own time dropdown is opened.
        for (int tab = 0; tab < 2; tab++) {
            center.findViewById(tab == 0 ? R.id.myCustom : R.id.seeCustom).performClick();
            tabs.getChildAt(tab).findViewById(R.id.time_dropdown).performClick();
            tapPopupRow("按年月");
            tapText(center, "取消");
        }
        // The order is placed only after both pickers have been cancelled, so it can appear only
        // if a refresh still lists without a month filter.
        orderSetup();
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) center.getSupportFragmentManager().findFragmentByTag("我的订单")).onRefresh();
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) center.getSupportFragmentManager().findFragmentByTag("可查看的订单")).onRefresh();
        waitFor(() -> findText(tabs.getChildAt(1), "华信科技") != null);
        // Tab 0 is checked after switching back to it, since the loop left tab 1 selected.
        center.findViewById(R.id.myCustom).performClick();
        waitFor(() -> findText(tabs.getChildAt(0), "华信科技") != null);
    }

    /**
     * Works the payment details' more menu the same way orderAction does for orders: it waits for
     * the icon, taps the entry, and confirms every action except R.id.update, which opens the
     * editor directly.
     */
    static void paymentAction(PaymentInformationActivity pay, int id) {
        waitFor(() -> bar(pay).mIvRight.isShown());
        bar(pay).mIvRight.performClick();
        latestPopup().findViewById(id).performClick();
        if (id != R.id.update) {
            tapText(pay, "确定");
        }
    }
}
