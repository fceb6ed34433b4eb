/*
 * Butterknife view binding for the place-order screen. The constructor looks up each required view
 * in the given root and stores it in the activity's fields, and unbind clears the same fields so
 * the activity no longer holds those views.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class PlaceOrderActivity_ViewBinding<T extends PlaceOrderActivity> implements Unbinder {
    /**
     * This is null after unbind, and that null is the marker that makes a second unbind throw.
     */
    protected T target;

    @UiThread
    public PlaceOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the quoted
        // field name appears in that error.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.customer_layout = Utils.findRequiredViewAsType(source, R.id.customer_layout, "field 'customer_layout'", LinearLayout.class);
        target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
        target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", TextView.class);
        target.PlaceOrder_layout = Utils.findRequiredViewAsType(source, R.id.PlaceOrder_layout, "field 'PlaceOrder_layout'", LinearLayout.class);
        target.product_layout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'product_layout'", LinearLayout.class);
        target.belong_layout = Utils.findRequiredViewAsType(source, R.id.belong_layout, "field 'belong_layout'", LinearLayout.class);
        target.PlaceOrder = Utils.findRequiredViewAsType(source, R.id.PlaceOrder, "field 'PlaceOrder'", TextView.class);
        target.belong = Utils.findRequiredViewAsType(source, R.id.belong, "field 'belong'", TextView.class);
        // The field remarks is bound to the view with id remark; the names differ, so renaming
        // either side needs care.
        target.remarks = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarks'", EditText.class);
        target.contractPrice = Utils.findRequiredViewAsType(source, R.id.contractPrice, "field 'contractPrice'", EditText.class);
        target.contract_list = Utils.findRequiredViewAsType(source, R.id.contract_list, "field 'contract_list'", RecyclerView.class);
        target.custom_view = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'custom_view'", LinearLayout.class);
        target.addContract = Utils.findRequiredViewAsType(source, R.id.addContract, "field 'addContract'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared here. A view added above must also be
        // nulled here, or it stays referenced after unbind.
        target.top_title = null;
        target.customer_layout = null;
        target.customer = null;
        target.product = null;
        target.PlaceOrder_layout = null;
        target.product_layout = null;
        target.belong_layout = null;
        target.PlaceOrder = null;
        target.belong = null;
        target.remarks = null;
        target.contractPrice = null;
        target.contract_list = null;
        target.custom_view = null;
        target.addContract = null;

        // This is cleared last so that a repeated call hits the check above.
        this.target = null;
    }
}
