/*
 * Binds the activity's view fields with ButterKnife: the constructor looks up each field by id in
 * the source view, and unbind sets them back to null.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

/**
 * Holds the target activity from binding until unbind.
 */
public class ProductAnalysisActivity_ViewBinding<T extends ProductAnalysisActivity> implements Unbinder {
    protected T target;
    @UiThread
    public ProductAnalysisActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup fails if the id is missing from the layout; only time_dropdown uses
        // the optional lookup and may be left null.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.time_dropdown = Utils.findOptionalViewAsType(source, R.id.time_dropdown, "field 'time_dropdown'", DropdownMenu.class);
        target.class_dropdown = Utils.findRequiredViewAsType(source, R.id.class_dropdown, "field 'class_dropdown'", DropdownMenu.class);
        target.product_num = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'product_num'", TextView.class);
        target.Sales_volume = Utils.findRequiredViewAsType(source, R.id.Sales_volume, "field 'Sales_volume'", TextView.class);
        target.sales_amount = Utils.findRequiredViewAsType(source, R.id.sales_amount, "field 'sales_amount'", TextView.class);
        target.number_List = Utils.findRequiredViewAsType(source, R.id.number_List, "field 'number_List'", MyRecyclerView.class);
        target.number_add_List = Utils.findRequiredViewAsType(source, R.id.number_add_List, "field 'number_add_List'", MyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.time_dropdown = null;
        target.class_dropdown = null;
        target.product_num = null;
        target.Sales_volume = null;
        target.sales_amount = null;
        target.number_List = null;
        target.number_add_List = null;

        // Clearing target drops the reference to the activity so it isn't held after unbinding.
        this.target = null;
    }
}
