/*
 * Robolectric tests for the order-item list and its field settings, built on AppHost helpers that
 * register companies, sign in and post to the server. The list test posts two orders through the
 * CRM entry point, one held by the admin and one by a colleague. It then reads both pager tabs and
 * opens a row. The settings test goes from the list's toolbar menu to the management screen, adds
 * a field through a dialog, saves, and reopens the settings screen to see the field loaded again.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.orderitem.OrderItemActivity;
import com.dallevo.wiiwork.ui.activity.orderitem.OrderItemManegenActivity;
import com.dallevo.wiiwork.ui.adapter.FragmentTabAdapter;
import com.dallevo.wiiwork.ui.fragemnt.OrderItemFragment;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Order items and their settings: nothing in the app opens them, so they start from the manifest declaration. */
public class OrderItemTest extends AppHost {

    /**
     * Opens the field settings by clicking the orderitem_manegen view on the management screen and
     * returns the screen that click started. Each call starts a new settings screen, so a call
     * made after a save shows what the server then holds.
     */
    static OrderInformationSetActivity orderFields(OrderItemManegenActivity manage) {
        manage.findViewById(R.id.orderitem_manegen).performClick();
        return next(manage, OrderInformationSetActivity.class);
    }

    /** 我负责的 lists the orders I hold, 我参与的 those I placed for a colleague; a row opens its order. */
    @Test
    @Config(qualifiers = "+w360dp-h1600dp")
    public void ordersIHoldOrTakePartIn() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "公司" + admin);
        // join adds 刘波 to the admin's company; its return value is used below as a hold_uid, so it
        // is that member's uid.
        String bo = join(admin, "刘波");
        startSignedIn(admin);
        Employee me = UserSession.getCurrentEmployee();
        String[] ids = CrmHost.salesSetup();
        // Two orders on the same customer and product, both posted with the admin as uid: the
        // admin holds the one at 50 and 刘波 holds the one at 70, so the amounts tell the tabs
        // apart.
        for (String holder : new String[]{me.getUid(), bo}) {
            post("App/Crm/entry", "operate", "updateOrders", "uid", me.getUid(), "cid", me.getCid(), "cus_id", ids[0],
                    "product_sale", "[{\"pro_id\":" + ids[1] + ",\"quantity\":1}]", "hold_uid", holder, "price", holder.equals(bo) ? "70" : "50");
        }
        OrderItemActivity items = Robolectric.buildActivity(OrderItemActivity.class).setup().get();
        FragmentTabAdapter tabs = (FragmentTabAdapter) ((ViewPager) items.findViewById(R.id.pager)).getAdapter();
        // Tab 0 is 我负责的 and tab 1 is 我参与的; the fragments are taken from the adapter so their
        // orderItems lists can be read directly.
        OrderItemFragment held = (OrderItemFragment) tabs.getItem(0), placed = (OrderItemFragment) tabs.getItem(1);
        // One row per tab: the order at 50 lands in held and the order at 70, held by 刘波, lands in
        // placed.
        waitFor(() -> held.orderItems.size() == 1 && placed.orderItems.size() == 1);
        // On these items getOrderName carries the formatted amount, so "70.00" shows that the
        // colleague's order is the one under 我参与的.
        assertEquals("70.00", placed.orderItems.get(0).getOrderName());
        snap(items, "order_items");
        // The row is tapped by its amount text; 50 marks the admin's own order.
        tapText(items, "金额:￥50.00");
        OrderInformationActivity order = next(items, OrderInformationActivity.class);
        waitFor(() -> shown(order, "华信科技") != null);
    }

    /**
     * Adds a field to the order settings and checks that it is still there when the screen is
     * opened again.
     */
    @Test
    public void orderFieldSettings() throws Exception {
        startAsNewAdmin();
        OrderItemActivity items = Robolectric.buildActivity(OrderItemActivity.class).setup().get();
        TabLayout tabs = (TabLayout) items.findViewById(R.id.tab_layout);
        assertEquals("我参与的", tabs.getTabAt(1).getText().toString());
        ((Toolbar) items.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.orderitem_manegen, 0);
        OrderItemManegenActivity manage = next(items, OrderItemManegenActivity.class);
        snap(manage, "order_item_manage");

        OrderInformationSetActivity fields = orderFields(manage);
        fields.findViewById(R.id.add_contract).performClick();
        // confirmDialog enters the new field's title in the dialog and confirms it.
        confirmDialog("交货日期");
        ((TopBarView) fields.findViewById(R.id.title)).mTvRight.performClick();
        // The right text of the title bar saves; the screen finishing shows the save was accepted.
        waitFor(fields::isFinishing);

        OrderInformationSetActivity again = orderFields(manage);
        // The reopened screen loads its attributes asynchronously, so wait for a non-empty list
        // before reading it.
        waitFor(() -> !again.attributes.isEmpty());
        // The new field is added at the end, so the last attribute is the one just added.
        assertEquals("交货日期", again.attributes.get(again.attributes.size() - 1).getTitle());
        snap(again, "order_fields");
    }
}
