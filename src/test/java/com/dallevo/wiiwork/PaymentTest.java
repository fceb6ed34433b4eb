/*
 * Drives the CRM payment screens through the app's UI. Each test signs in as a new admin and
 * creates its orders, payments and approval rules through direct requests. It then opens 销售款项 from
 * the main screen and moves through the screens by clicking views, waiting for text to appear and
 * taking snapshots. All records are created before the list opens. An approval rule is posted just
 * before the payment that must wait for approval, so the order of these requests decides which
 * payment ends up pending.
 */
package com.dallevo.wiiwork;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ListView;

import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.activity.payment.AddPaymentActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentInformationActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentManegenActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentWaySetActivity;
import com.dallevo.wiiwork.ui.activity.payment.SelectPaymentWayActivity;

import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** CRM payment lists, a payment's 作废 and 删除, and payment methods. */
public class PaymentTest extends CrmHost {

    /** Apps ▸ 销售款项 lists my payment of an order under 我的回款 and my refund under 我的退款. */
    @Test
    public void browsePaymentsAndRefunds() throws Exception {
        MainActivity main = startAsNewAdmin();
        String order = orderSetup();
        // Two records on the same order differ in type and amount. The 30 record is expected under
        // 我的回款, and the 10 record only after switching to myRefund.
        crm("operate", "updatePayment", "oid", order, "type", "1", "money", "30", "paytype", "1", "pay_back_time", "2026-01-06 10:00");
        crm("operate", "updatePayment", "oid", order, "type", "2", "money", "10", "paytype", "1", "pay_back_time", "2026-01-07 10:00");
        openApp(main, "销售款项");
        PaymentActivity payments = screen(main, PaymentActivity.class);
        // The list fills in after the screen starts, so the amount is polled for instead of read
        // at once.
        waitFor(() -> shown(payments, "￥30.00") != null);
        snap(payments, "payments_mine");
        payments.findViewById(R.id.myRefund).performClick();
        waitFor(() -> shown(payments, "￥10.00") != null);
        snap(payments, "refunds_mine");
    }

    /** Payment management adds the method 网银; the settings show it when opened again and the picker of a new payment offers it. */
    @Test
    public void addPaymentMethod() throws Exception {
        MainActivity main = startAsNewAdmin();
        openApp(main, "销售款项");
        PaymentActivity payments = screen(main, PaymentActivity.class);
        tapShown(payments, R.id.action_manager);
        PaymentManegenActivity manage = next(payments, PaymentManegenActivity.class);
        snap(manage, "payment_manage");
        manage.findViewById(R.id.way_set).performClick();
        PaymentWaySetActivity ways = next(manage, PaymentWaySetActivity.class);
        // The adapter is set once the saved methods have loaded. Tapping unit before then could be
        // lost, and afterwards it adds exactly one row for a company that has no methods yet.
        ListView list = (ListView) ways.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        ways.findViewById(R.id.unit).performClick();
        waitFor(() -> list.getChildCount() == 1);
        ((EditText) list.getChildAt(0).findViewById(R.id.artist_albums_textview)).setText("网银");
        // The right-hand text of the title bar saves the methods. The screen finishing shows that
        // the save went through, because an unnamed row keeps it open, as the last test shows.
        bar(ways).mTvRight.performClick();
        waitFor(ways::isFinishing);
        manage.findViewById(R.id.way_set).performClick();
        // A new settings screen holds nothing from the first one, so its single row showing 网银
        // means the method was stored.
        PaymentWaySetActivity again = next(manage, PaymentWaySetActivity.class);
        ListView saved = (ListView) again.findViewById(R.id.list);
        waitFor(() -> saved.getChildCount() == 1);
        assertEquals("网银", ((EditText) saved.getChildAt(0).findViewById(R.id.artist_albums_textview)).getText().toString());
        snap(again, "payment_way_set");
        // A fresh order is created for the new payment. The ￥50.00 amount on its details marks
        // that they have loaded.
        orderSetup();
        OrderInformationActivity info = openOrder(main);
        waitFor(() -> findText(info.getWindow().getDecorView(), "￥50.00") != null);
        settle(); // the order's tabs take their counts, else "回款" names a tab, not the menu's entry
        info.findViewById(R.id.create).performClick();
        tapText(info, "回款");
        AddPaymentActivity pay = next(info, AddPaymentActivity.class);
        // number_layout opens the method picker, which must now list the method saved above.
        pay.findViewById(R.id.number_layout).performClick();
        SelectPaymentWayActivity picker = next(pay, SelectPaymentWayActivity.class);
        waitFor(() -> shown(picker, "网银") != null);
    }

    /** My payments filtered by the state 待审核 keep only the payment that waits for approval. */
    @Test
    public void stateFilterKeepsPendingPayments() throws Exception {
        MainActivity main = startAsNewAdmin();
        String order = orderSetup();
        // This 30 payment is recorded before any approval rule exists.
        crm("operate", "updatePayment", "oid", order, "type", "1", "money", "30", "paytype", "1", "pay_back_time", "2026-01-06 10:00");
        // Makes the current employee the single approval step. Only the 15 payment recorded next
        // is then expected to wait for approval, and the 30 one is not.
        postAsMe("App/Process/entry", "operate", "manage_crm_process_rule_steps", "datas",
                "[{\"type\":\"7\",\"dids\":\"0\",\"steps\":[{\"user_id\":\"" + UserSession.getCurrentEmployee().getUid() + "\"}]}]");
        crm("operate", "updatePayment", "oid", order, "type", "1", "money", "15", "paytype", "1", "pay_back_time", "2026-01-07 10:00");
        openApp(main, "销售款项");
        PaymentActivity payments = screen(main, PaymentActivity.class);
        waitFor(() -> shown(payments, "￥30.00") != null && shown(payments, "￥15.00") != null);
        settle();
        ((DropdownMenu) payments.findViewById(R.id.state_dropdown)).getListView().performItemClick(null, 4, 4);
        waitFor(() -> shown(payments, "￥30.00") == null);
        // Climbs from the amount text to the RecyclerView's direct child, which is the whole row.
        // The state label read below therefore belongs to that same payment.
        android.view.View row = shown(payments, "￥15.00");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        assertEquals("待审核", ((android.widget.TextView) row.findViewById(R.id.state)).getText().toString());
    }

    /** A rejected payment is voided with a reason; only then may it be deleted, and it leaves 我的回款. */
    @Test
    public void voidThenDeletePayment() throws Exception {
        MainActivity main = startAsNewAdmin();
        // The rule comes before the payment here, so the payment enters approval and the reply
        // carries data.process_id.
        postAsMe("App/Process/entry", "operate", "manage_crm_process_rule_steps", "datas",
                "[{\"type\":\"7\",\"dids\":\"0\",\"steps\":[{\"user_id\":\"" + UserSession.getCurrentEmployee().getUid() + "\"}]}]");
        String paid = crm("operate", "updatePayment", "oid", orderSetup(), "type", "1", "money", "30", "paytype", "1", "pay_back_time", "2026-01-06 10:00");
        // Answers that process as the current employee. The details screen is then expected to
        // show 已驳回, the state from which the test voids the payment.
        postAsMe("App/Process/entry", "operate", "process_approval", "state", "-3",
                "id", new JsonParser().parse(paid).getAsJsonObject().getAsJsonObject("data").get("process_id").getAsString());
        openApp(main, "销售款项");
        PaymentActivity payments = screen(main, PaymentActivity.class);
        tapText(payments, "￥30.00");
        PaymentInformationActivity rejected = next(payments, PaymentInformationActivity.class);
        waitFor(() -> shown(rejected, "已驳回") != null);
        // The right-hand icon opens a popup whose Obsolete item opens a dialog that asks for the
        // reason.
        bar(rejected).mIvRight.performClick();
        latestPopup().findViewById(R.id.Obsolete).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.content)).setText("重复录入");
        // 确定 sends the reason. The details screen closing and the list showing 已作废 together
        // confirm the void.
        tapText(rejected, "确定");
        waitFor(rejected::isFinishing);
        waitFor(() -> shown(payments, "已作废") != null);
        tapText(payments, "￥30.00");
        PaymentInformationActivity voided = next(payments, PaymentInformationActivity.class);
        waitFor(() -> shown(voided, "已作废") != null);
        // OrderTest.paymentAction is given the delete id. The screen finishing and ￥30.00 leaving
        // the list confirm the removal.
        OrderTest.paymentAction(voided, R.id.delete);
        waitFor(voided::isFinishing);
        waitFor(() -> shown(payments, "￥30.00") == null);
        snap(payments, "payments_after_delete");
    }

    /** Payment methods are not saved while one is unnamed; a saved method deleted later is gone on reopening. */
    @Test
    public void paymentMethodNeedsNameAndCanBeDeleted() throws Exception {
        MainActivity main = startAsNewAdmin();
        // Seeds one method, 网银, through a direct request, so the settings screen opens with one
        // row.
        post("App/CrmCustom/entry", "uid", UserSession.getCurrentEmployee().getUid(), "cid", UserSession.getCurrentEmployee().getCid(),
                "operate", "updateCrmCustom", "operation", "5", "classid", "6", "field", "{\"data\":[{\"id\":\"0\",\"title\":\"网银\"}]}");
        openApp(main, "销售款项");
        PaymentActivity payments = screen(main, PaymentActivity.class);
        tapShown(payments, R.id.action_manager);
        PaymentManegenActivity manage = next(payments, PaymentManegenActivity.class);
        manage.findViewById(R.id.way_set).performClick();
        PaymentWaySetActivity ways = next(manage, PaymentWaySetActivity.class);
        ListView list = (ListView) ways.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 1);
        // Adds an empty second row. Saving with it must show the name prompt and leave the screen
        // open.
        ways.findViewById(R.id.unit).performClick();
        bar(ways).mTvRight.performClick();
        waitFor(() -> shown(ways, "请输入回款方式名称") != null);
        assertFalse(ways.isFinishing());
        waitFor(() -> list.getChildCount() == 2);
        // The blank row at index 1 is deleted first, so index 0 still points at the seeded row
        // when it is removed next.
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        bar(ways).mTvRight.performClick();
        waitFor(ways::isFinishing);
        manage.findViewById(R.id.way_set).performClick();
        PaymentWaySetActivity again = next(manage, PaymentWaySetActivity.class);
        ListView saved = (ListView) again.findViewById(R.id.list);
        // An empty list has no child views to wait for, so the test waits for the adapter and
        // checks its count instead.
        waitFor(() -> saved.getAdapter() != null);
        assertEquals(0, saved.getCount());
    }
}
