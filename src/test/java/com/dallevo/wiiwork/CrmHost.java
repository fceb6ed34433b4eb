/*
 * Holds the steps the CRM tests share. screen waits for and opens the next app screen while
 * discarding system requests. crm and postAsMe post requests stamped with the signed-in user's uid
 * and cid. The popup helpers reach the most recent popup window. salesSetup and orderSetup create
 * a customer, a product and an order on the server and return their ids as parsed by id, so tests
 * start from known data.
 */
package com.dallevo.wiiwork;

import android.app.Activity;
import android.content.Intent;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderCenterActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.util.UserSession;

import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Shared steps of the CRM tests; a tall screen so the whole apps grid and the forms are laid out. */
@Config(qualifiers = "+w360dp-h1600dp")
public abstract class CrmHost extends AppHost {

    /** Like next(), but first drops system requests (e.g. the main screen's battery-optimisation prompt). */
    protected static <T extends Activity> T screen(Activity from, Class<T> type) {
        // Polls the next started intent without removing it. An implicit one, with no component,
        // is removed and the wait goes on; an explicit one ends the wait so that next can take it.
        waitFor(() -> {
            Intent i = Shadows.shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) {
                Shadows.shadowOf(from).getNextStartedActivity();
                return false;
            }
            return i != null;
        });
        return next(from, type);
    }

    /** Posts an App/Crm/entry request as the signed-in user (test setup and read-back only). */
    protected static String crm(String... keysAndValues) throws Exception {
        return postAsMe("App/Crm/entry", keysAndValues);
    }

    /** Posts a request to path as the signed-in user (test setup and read-back only). */
    protected static String postAsMe(String path, String... keysAndValues) throws Exception {
        // Needs a signed-in employee in the session. uid and cid come first, followed by the
        // caller's pairs, so ("operate", "x") becomes uid, U, cid, C, operate, x.
        String[] all = new String[keysAndValues.length + 4];
        all[0] = "uid";
        all[1] = UserSession.getCurrentEmployee().getUid();
        all[2] = "cid";
        all[3] = UserSession.getCurrentEmployee().getCid();
        System.arraycopy(keysAndValues, 0, all, 4, keysAndValues.length);
        return post(path, all);
    }

    /** The content of the popup window shown last. */
    protected static android.view.View latestPopup() {
        return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The popup window shown last, as snap does a screen's (e.g. an opened dropdown). */
    protected static void snapPopup(String name) throws Exception {
        snap(latestPopup().getRootView(), name);
    }

    /** Taps the row showing the given text in the list popup shown last (e.g. the "+" menu). */
    protected static void tapPopupRow(String text) {
        // The popup's content must be a ListView, or the cast fails. The row's adapter position is
        // used as the child index, the position and the id of the click. The main looper is then
        // drained so the item's handler runs.
        android.widget.ListView list = (android.widget.ListView) latestPopup();
        waitFor(() -> findText(list, text) != null);
        int position = list.getPositionForView(findText(list, text));
        list.performItemClick(list.getChildAt(position), position, position);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A customer "华信科技" and a product "螺丝刀" at 25 a piece (setup through the server); answers their ids. */
    protected static String[] salesSetup() throws Exception {
        String uid = UserSession.getCurrentEmployee().getUid(), cid = UserSession.getCurrentEmployee().getCid();
        String product = post("App/Product/entry", "operate", "addProduct", "uid", uid, "cid", cid,
                "data", "{\"product\":\"螺丝刀\",\"u_price\":\"25\",\"state\":\"1\"}");
        post("App/Crm/entry", "operate", "updateCustomer", "uid", uid, "cid", cid, "customer", "华信科技");
        String customer = post("App/Crm/entry", "operate", "getCustomerList", "uid", uid, "cid", cid, "keyword", "华信科技");
        return new String[]{id(customer), id(product)};
    }

    protected static String id(String reply) {
        // Takes the first quoted all-digit value of a key named exactly id that follows { or a
        // comma, so cus_id and pro_id never match. For example,
        // {"data":[{"id":"17","cus_id":"4"}]} gives 17. A reply with no such key fails with the
        // reply as the message.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[{,]\"id\":\"(\\d+)\"").matcher(reply);
        if (!m.find()) {
            throw new AssertionError(reply);
        }
        return m.group(1);
    }

    /** An order of 2 螺丝刀 for 华信科技, priced 50 (setup through the server); answers its id. */
    protected static String orderSetup() throws Exception {
        String[] ids = salesSetup();
        // product_sale is built by concatenation, with pro_id unquoted: a product id of 9 gives
        // [{"pro_id":9,"quantity":2}]. Two pieces at 25 make the order's 50.
        return id(post("App/Crm/entry", "operate", "updateOrders", "uid", UserSession.getCurrentEmployee().getUid(),
                "cid", UserSession.getCurrentEmployee().getCid(), "cus_id", ids[0],
                "product_sale", "[{\"pro_id\":" + ids[1] + ",\"quantity\":2}]", "btime", "2026-01-05 10:00"));
    }

    /** Apps ▸ 销售订单 ▸ the order row: the order's details. */
    protected static OrderInformationActivity openOrder(MainActivity main) {
        openApp(main, "销售订单");
        OrderCenterActivity center = next(main, OrderCenterActivity.class);
        tapText(center, "华信科技");
        return next(center, OrderInformationActivity.class);
    }
}
