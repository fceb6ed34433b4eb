package com.dallevo.wiiwork;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.dallevo.wiiwork.ui.activity.payment.PaymentActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentManegenActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentWaySetActivity;

import org.junit.Test;

/** CRM payment lists and payment methods (J92, J93). */
public class PaymentTest extends CrmHost {

    /** J92: Apps ▸ 销售款项 lists my payment of an order under 我的回款 and my refund under 我的退款. */
    @Test
    public void browsePaymentsAndRefunds() throws Exception {
        MainActivity main = startAsNewAdmin();
        String order = OrderTest.orderSetup();
        crm("operate", "updatePayment", "oid", order, "type", "1", "money", "30", "paytype", "1", "pay_back_time", "2026-01-06 10:00");
        crm("operate", "updatePayment", "oid", order, "type", "2", "money", "10", "paytype", "1", "pay_back_time", "2026-01-07 10:00");
        openApp(main, "销售款项");
        PaymentActivity payments = screen(main, PaymentActivity.class);
        waitFor(() -> shown(payments, "￥30.00") != null);
        snap(payments, "payments_mine");
        payments.findViewById(R.id.myRefund).performClick();
        waitFor(() -> shown(payments, "￥10.00") != null);
        snap(payments, "refunds_mine");
    }

    /** J93: payment management adds the method 网银; the payment-method settings show it when opened again. */
    @Test
    public void addPaymentMethod() throws Exception {
        MainActivity main = startAsNewAdmin();
        openApp(main, "销售款项");
        PaymentActivity payments = screen(main, PaymentActivity.class);
        OrderTest.tapShown(payments, R.id.action_manager);
        PaymentManegenActivity manage = next(payments, PaymentManegenActivity.class);
        manage.findViewById(R.id.way_set).performClick();
        PaymentWaySetActivity ways = next(manage, PaymentWaySetActivity.class);
        ListView list = (ListView) ways.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        ways.findViewById(R.id.unit).performClick();
        waitFor(() -> list.getChildCount() == 1);
        ((EditText) list.getChildAt(0).findViewById(R.id.artist_albums_textview)).setText("网银");
        ProductTest.bar(ways).mTvRight.performClick();
        waitFor(ways::isFinishing);
        manage.findViewById(R.id.way_set).performClick();
        PaymentWaySetActivity again = next(manage, PaymentWaySetActivity.class);
        ListView saved = (ListView) again.findViewById(R.id.list);
        waitFor(() -> saved.getChildCount() == 1);
        assertEquals("网银", ((EditText) saved.getChildAt(0).findViewById(R.id.artist_albums_textview)).getText().toString());
    }
}
