package com.dallevo.wiiwork;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentActivity;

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
}
