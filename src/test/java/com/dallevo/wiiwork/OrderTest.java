package com.dallevo.wiiwork;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderCenterActivity;
import com.dallevo.wiiwork.ui.activity.order.PlaceOrderActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductSetActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectProductActivity;
import com.dallevo.wiiwork.util.UserSession;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** CRM orders and their payments (J83-J91). */
@Config(qualifiers = "w360dp-h1600dp")
public class OrderTest extends AppHost {
    static String me(String... more) {
        return UserSession.getCurrentEmployee().getUid();
    }

    /** A customer "Acme" and a product "Widget" at 25 a piece (setup through the server). */
    static void salesSetup() throws Exception {
        ProductTest.setUnits("个");
        String uid = UserSession.getCurrentEmployee().getUid(), cid = UserSession.getCurrentEmployee().getCid();
        post("App/Product/entry", "operate", "addProduct", "uid", uid, "cid", cid,
                "data", "{\"product\":\"Widget\",\"unit_id\":\"1\",\"u_price\":\"25\",\"state\":\"1\"}");
        post("App/Crm/entry", "operate", "updateCustomer", "uid", uid, "cid", cid, "customer", "Acme");
    }

    static void tapMenu(Activity a, int id) {
        waitFor(() -> a.findViewById(id) != null);
        a.findViewById(id).performClick();
    }

    /** J83 then J84: place an order for a customer and a product, and find it among my orders. */
    @Test
    public void placeOrderThenBrowse() throws Exception {
        MainActivity main = startAsNewAdmin();
        salesSetup();
        openApp(main, "销售订单");
        OrderCenterActivity center = next(main, OrderCenterActivity.class);
        tapMenu(center, R.id.action_add);
        PlaceOrderActivity place = next(center, PlaceOrderActivity.class);
        place.findViewById(R.id.customer_layout).performClick();
        SelectCustomerMultiselectActivity customers = next(place, SelectCustomerMultiselectActivity.class);
        tapText(customers, "Acme");
        place.findViewById(R.id.product_layout).performClick();
        SelectProductActivity products = next(place, SelectProductActivity.class);
        tapText(products, "Widget");
        products.findViewById(R.id.next).performClick();
        ProductSetActivity set = next(products, ProductSetActivity.class);
        ProductTest.bar(set).mTvRight.performClick();
        ((EditText) place.findViewById(R.id.contractPrice)).setText("50");
        snap(place, "order_place");
        ProductTest.bar(place).mTvRight.performClick();
        waitFor(place::isFinishing);
        waitFor(() -> findText(center.getWindow().getDecorView(), "Acme") != null);
        snap(center, "order_center");
    }
}
