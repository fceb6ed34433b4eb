package com.dallevo.wiiwork;

import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.product.AddProductActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectUnitActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** CRM products (J99-J102). */
@Config(qualifiers = "w360dp-h1600dp")
public class ProductTest extends AppHost {
    /** The company's tags of a class, e.g. 9 product units, 6 payment methods (as UnitSetActivity saves them). */
    static void setTags(String classid, String... titles) throws Exception {
        StringBuilder data = new StringBuilder();
        for (String t : titles) {
            data.append(data.length() == 0 ? "" : ",").append("{\"id\":\"0\",\"title\":\"").append(t).append("\"}");
        }
        post("App/CrmCustom/entry", "operate", "updateCrmCustom", "uid", UserSession.getCurrentEmployee().getUid(),
                "cid", UserSession.getCurrentEmployee().getCid(), "operation", "5", "classid", classid, "field", "{\"data\":[" + data + "]}");
    }

    static TopBarView bar(android.app.Activity a) {
        return (TopBarView) a.findViewById(R.id.title);
    }

    /** J100 then J99: add a product with a unit, and find it in the product list. */
    @Test
    public void addProductThenBrowse() throws Exception {
        MainActivity main = startAsNewAdmin();
        setTags("9", "个");
        openApp(main, "产品");
        ProductActivity products = next(main, ProductActivity.class);
        products.findViewById(R.id.add_product).performClick();
        AddProductActivity add = next(products, AddProductActivity.class);
        ((EditText) add.findViewById(R.id.inputName)).setText("Widget");
        ((EditText) add.findViewById(R.id.price)).setText("25");
        add.findViewById(R.id.productUnit_layout).performClick();
        SelectUnitActivity units = next(add, SelectUnitActivity.class);
        tapText(units, "个");
        returnResult(add, units);
        bar(add).mTvRight.performClick();
        waitFor(add::isFinishing);
        returnResult(products, add);
        waitFor(() -> findText(products.getWindow().getDecorView(), "Widget") != null);
        snap(products, "products");
    }
}
