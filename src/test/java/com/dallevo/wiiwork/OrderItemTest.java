package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import com.dallevo.wiiwork.ui.activity.order.OrderInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.orderitem.OrderItemActivity;
import com.dallevo.wiiwork.ui.activity.orderitem.OrderItemManegenActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Order items and their settings: nothing in the app opens them, so they start from the manifest declaration. */
public class OrderItemTest extends AppHost {

    static OrderInformationSetActivity orderFields(OrderItemManegenActivity manage) {
        manage.findViewById(R.id.orderitem_manegen).performClick();
        return next(manage, OrderInformationSetActivity.class);
    }

    @Test
    public void orderFieldSettings() throws Exception {
        startAsNewAdmin();
        OrderItemActivity items = Robolectric.buildActivity(OrderItemActivity.class).setup().get();
        TabLayout tabs = (TabLayout) items.findViewById(R.id.tab_layout);
        assertEquals("我参与的", tabs.getTabAt(1).getText().toString());
        ((Toolbar) items.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.orderitem_manegen, 0);
        OrderItemManegenActivity manage = next(items, OrderItemManegenActivity.class);

        OrderInformationSetActivity fields = orderFields(manage);
        fields.findViewById(R.id.add_contract).performClick();
        confirmDialog("Delivery date");
        ((TopBarView) fields.findViewById(R.id.title)).mTvRight.performClick();
        waitFor(fields::isFinishing);

        OrderInformationSetActivity again = orderFields(manage);
        waitFor(() -> !again.attributes.isEmpty());
        assertEquals("Delivery date", again.attributes.get(again.attributes.size() - 1).getTitle());
        snap(again, "order_fields");
    }
}
