package com.dallevo.wiiwork;

import android.widget.EditText;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractAddActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderListActivity;

import org.junit.Test;

/** CRM contracts (J94-J98). */
public class ContractTest extends CrmHost {

    /** J94: create a contract for a customer's order from Apps ▸ 合同; my contracts list it. */
    @Test
    public void createContractThenBrowse() throws Exception {
        MainActivity main = startAsNewAdmin();
        OrderTest.orderSetup();
        openApp(main, "合同");
        ContractActivity contracts = next(main, ContractActivity.class);
        OrderTest.tapShown(contracts, R.id.action_add);
        ContractAddActivity add = next(contracts, ContractAddActivity.class);
        ((EditText) add.findViewById(R.id.contractTitle)).setText("Supply deal");
        add.findViewById(R.id.customer_layout).performClick();
        SelectCustomerMultiselectActivity customers = next(add, SelectCustomerMultiselectActivity.class);
        tapText(customers, "Acme");
        add.findViewById(R.id.order_layout).performClick();
        OrderListActivity orders = next(add, OrderListActivity.class);
        tapText(orders, "Acme");
        returnResult(add, orders);
        OrderTest.pickDate(add, R.id.starttime_layout);
        OrderTest.pickDate(add, R.id.endtime_layout);
        ProductTest.bar(add).mTvRight.performClick();
        waitFor(add::isFinishing);
        waitFor(() -> findText(contracts.getWindow().getDecorView(), "Supply deal") != null);
        snap(contracts, "contracts");
    }
}
