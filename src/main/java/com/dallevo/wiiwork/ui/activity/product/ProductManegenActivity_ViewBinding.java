/*
 * Binds the six views of ProductManegenActivity by id and clears them on unbind. Every lookup is
 * required, so a layout missing any of these ids fails while binding instead of leaving a null
 * field.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ProductManegenActivity_ViewBinding<T extends ProductManegenActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ProductManegenActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the expected
        // type.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.permit_add_product = Utils.findRequiredViewAsType(source, R.id.permit_add_product, "field 'permit_add_product'", TextView.class);
        target.product_set = Utils.findRequiredViewAsType(source, R.id.product_set, "field 'product_set'", TextView.class);
        target.unit_set = Utils.findRequiredViewAsType(source, R.id.unit_set, "field 'unit_set'", TextView.class);
        target.class_set = Utils.findRequiredViewAsType(source, R.id.class_set, "field 'class_set'", TextView.class);
        target.switch_btn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switch_btn'", EaseSwitchButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.permit_add_product = null;
        target.product_set = null;
        target.unit_set = null;
        target.class_set = null;

        // switch_btn is cleared along with the other five views, so no bound field keeps a view
        // after unbind.
        target.switch_btn = null;

        this.target = null;
    }
}
