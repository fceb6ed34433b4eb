/*
 * Robolectric UI tests for the CRM product screens, run at a tall 360×1600 dp screen size. Each
 * test starts as a new admin, seeds tags on the server with `setTags` or `post`, then walks from
 * `MainActivity` into the product screens through the `CrmHost` helpers. Each `next` call takes
 * the activity that the previous click opened. The tests assert on view text and capture snapshots
 * along the way. `openProducts`, `unitSettings` and `addUnit` chain the shared navigation steps,
 * so each must be given the activity the previous step returned.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.product.AddProductActivity;
import com.dallevo.wiiwork.ui.activity.product.ClassSetActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductListActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectClassActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductAnalysisActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductInformationActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductManegenActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductRanksActivity;
import com.dallevo.wiiwork.ui.activity.product.UnitSetActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectUnitActivity;
import com.dallevo.wiiwork.util.UserSession;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** CRM products. */
@Config(qualifiers = "+w360dp-h1600dp")
public class ProductTest extends CrmHost {
    /** The company's tags of a class, e.g. 9 product units, 6 payment methods (as UnitSetActivity saves them). */
    static void setTags(String classid, String... titles) throws Exception {
        // Builds the array items in order, each with id "0". For example, setTags("9", "个") sends
        // field {"data":[{"id":"0","title":"个"}]}, and with no titles it sends {"data":[]}.
        StringBuilder data = new StringBuilder();
        for (String t : titles) {
            // A comma goes only before the second and later items, because the builder is still
            // empty while the first item is added.
            data.append(data.length() == 0 ? "" : ",").append("{\"id\":\"0\",\"title\":\"").append(t).append("\"}");
        }
        // Reads uid and cid from `UserSession`, so it must run after a session exists, which is
        // after `startAsNewAdmin`.
        post("App/CrmCustom/entry", "operate", "updateCrmCustom", "uid", UserSession.getCurrentEmployee().getUid(),
                "cid", UserSession.getCurrentEmployee().getCid(), "operation", "5", "classid", classid, "field", "{\"data\":[" + data + "]}");
    }

    /** Add a product with a unit, and find it in the product list. */
    @Test
    public void addProductThenBrowse() throws Exception {
        MainActivity main = startAsNewAdmin();
        // Seeds the unit 个 in class 9 and the product class 五金 in class 10 before the app opens,
        // so the pickers below have them to list.
        setTags("9", "个");
        setTags("10", "五金");
        openApp(main, "产品");
        ProductActivity products = next(main, ProductActivity.class);
        products.findViewById(R.id.add_product).performClick();
        AddProductActivity add = next(products, AddProductActivity.class);
        ((EditText) add.findViewById(R.id.inputName)).setText("螺丝刀");
        ((EditText) add.findViewById(R.id.price)).setText("25");
        add.findViewById(R.id.productUnit_layout).performClick();
        SelectUnitActivity units = next(add, SelectUnitActivity.class);
        // Waits for the picker's list to load before snapshotting and tapping 个.
        waitFor(() -> shown(units, "个") != null);
        snap(units, "product_units");
        tapText(units, "个");
        // Passes the picker's result back to `add` so the chosen unit reaches the form.
        returnResult(add, units);
        add.findViewById(R.id.productClass_layout).performClick();
        SelectClassActivity classes = next(add, SelectClassActivity.class);
        settle();
        waitFor(() -> shown(classes, "五金") != null);
        snap(classes, "product_class_pick");
        // Opens class settings from the picker only to snapshot them. No class is picked, so `add`
        // is saved with a name, a price and a unit.
        tapText(classes, "添加更多产品分类");
        ClassSetActivity classSet = next(classes, ClassSetActivity.class);
        waitFor(() -> shown(classSet, "五金") != null);
        snap(classSet, "product_class_set");
        snap(add, "product_add");
        // The title bar's right button saves, and waiting for `add` to finish confirms the save
        // went through.
        bar(add).mTvRight.performClick();
        waitFor(add::isFinishing);
        returnResult(products, add);
        waitFor(() -> findText(products.getWindow().getDecorView(), "螺丝刀") != null);
        snap(products, "products");
        products.findViewById(R.id.search).performClick();
        ProductListActivity search = next(products, ProductListActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.search_content);
        keyword.setText("螺丝");
        // Fires the keyboard's search action on the field, because the search has no button to
        // click.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> findText(search.findViewById(R.id.mFilterContentView), "螺丝刀") != null);
        snap(search, "product_search");
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * missing from the layout.
     */
    static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    static ProductActivity openProducts(MainActivity main) {
        openApp(main, "产品");
        return next(main, ProductActivity.class);
    }

    /** The product analysis sums this month's sales of an order for 2 螺丝刀 at 25; the product's details list them under this month. */
    @Test
    public void analysisSumsSales() throws Exception {
        MainActivity main = startAsNewAdmin();
        // As used below, ids[0] is the customer and ids[1] is the product.
        String[] ids = salesSetup();
        setTags("10", "五金");
        // Dates the order now so it counts as this month's sales for both the analysis and the
        // details screen.
        post("App/Crm/entry", "operate", "updateOrders", "uid", UserSession.getCurrentEmployee().getUid(),
                "cid", UserSession.getCurrentEmployee().getCid(), "cus_id", ids[0],
                "product_sale", "[{\"pro_id\":" + ids[1] + ",\"quantity\":2}]",
                "btime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        ProductActivity products = openProducts(main);
        products.findViewById(R.id.dataAnalysis_layout).performClick();
        ProductAnalysisActivity analysis = next(products, ProductAnalysisActivity.class);
        // Waiting for one product counted means the analysis has loaded. The totals then follow as
        // 2 sold × 25 = "50.00".
        waitFor(() -> "1".equals(text(analysis, R.id.product_num)));
        assertEquals("2", text(analysis, R.id.Sales_volume));
        assertEquals("50.00", text(analysis, R.id.sales_amount));
        snap(analysis, "product-analysis");
        // The first click opens the class dropdown for a snapshot, and the second closes it so
        // `all_btn` can be reached.
        analysis.findViewById(R.id.class_dropdown).performClick();
        snapPopup("product-analysis-class");
        analysis.findViewById(R.id.class_dropdown).performClick();
        analysis.findViewById(R.id.all_btn).performClick();
        ProductRanksActivity ranks = next(analysis, ProductRanksActivity.class);
        waitFor(() -> findText(ranks.getWindow().getDecorView(), "螺丝刀") != null);
        snap(ranks, "product_ranks");
        // Finishes the analysis so the next tap lands on the product list.
        analysis.finish();
        tapText(products, "螺丝刀");
        ProductInformationActivity info = next(products, ProductInformationActivity.class);
        // The label is the current month's number plus 月销量, for example "3月销量" in March.
        String month = java.time.LocalDate.now().getMonthValue() + "月销量";
        waitFor(() -> findText(info.getWindow().getDecorView(), month) != null);
        snap(info, "product-info");
    }

    /** Product management ▸ unit settings, with its units loaded. */
    static UnitSetActivity unitSettings(ProductActivity products) throws Exception {
        // The title bar's right button on the product screen opens product management.
        bar(products).mTvRight.performClick();
        ProductManegenActivity manage = next(products, ProductManegenActivity.class);
        snap(manage, "product_manage");
        manage.findViewById(R.id.unit_set).performClick();
        UnitSetActivity units = next(manage, UnitSetActivity.class);
        // Runs the main looper's queued work so the units are loaded before the activity is
        // returned.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return units;
    }

    /** Adds a unit row with the given name and taps 完成. */
    static void addUnit(UnitSetActivity units, String name) {
        units.findViewById(R.id.add_unit).performClick();
        android.widget.ListView list = (android.widget.ListView) units.findViewById(R.id.list);
        // Waits until the ListView has laid out a child for every adapter row, so the last child
        // is the row just added.
        waitFor(() -> list.getChildCount() == list.getAdapter().getCount());
        ((EditText) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.artist_albums_textview)).setText(name);
        bar(units).mTvRight.performClick();
    }

    /** A unit added in product management is offered when adding a product. */
    @Test
    public void unitSetInManagementIsOffered() throws Exception {
        ProductActivity products = openProducts(startAsNewAdmin());
        UnitSetActivity units = unitSettings(products);
        addUnit(units, "箱");
        // Finishing shows that 完成 saved the new unit.
        waitFor(units::isFinishing);
        products.findViewById(R.id.add_product).performClick();
        AddProductActivity add = next(products, AddProductActivity.class);
        add.findViewById(R.id.productUnit_layout).performClick();
        SelectUnitActivity choose = next(add, SelectUnitActivity.class);
        // The unit saved in management appears in the add-product unit picker.
        waitFor(() -> findText(choose.getWindow().getDecorView(), "箱") != null);
    }

    /** A unit name that repeats one already listed is refused. */
    @Test
    public void repeatedUnitNameIsRefused() throws Exception {
        MainActivity main = startAsNewAdmin();
        // Seeds 箱 so that adding 箱 again is a duplicate.
        setTags("9", "箱");
        UnitSetActivity units = unitSettings(openProducts(main));
        waitFor(() -> findText(units.getWindow().getDecorView(), "箱") != null);
        addUnit(units, "箱");
        // The refusal shows as this message, and the activity stays open, as the assertion below
        // checks.
        waitFor(() -> shown(units, "单位名称不能重复") != null);
        snap(units, "product_unit_set");
        assertFalse(units.isFinishing());
    }
}
