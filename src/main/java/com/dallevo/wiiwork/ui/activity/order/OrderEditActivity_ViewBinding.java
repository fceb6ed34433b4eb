/*
 * Connects the view fields of an OrderEditActivity to an inflated layout and later releases them.
 * The constructor looks up each view by its id in the given view and stores it in the matching
 * field, and it fails if a view is absent or of the wrong type. unbind sets the same fields to
 * null and then clears target, so a second unbind throws.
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

public class OrderEditActivity_ViewBinding<T extends OrderEditActivity> implements Unbinder {

  /**
   * Activity whose fields are filled; it becomes null once unbind has run.
   */
  protected T target;

  @UiThread
  public OrderEditActivity_ViewBinding(T target, View view) {

    this.target = target;
    // Every lookup is required, so the layout must contain each of these ids with these view
    // types; the remark id fills the remarks field.
    target.top_title = Utils.findRequiredViewAsType(view, R.id.title, "field 'top_title'", TopBarView.class);
    target.customer_layout = Utils.findRequiredViewAsType(view, R.id.customer_layout, "field 'customer_layout'", LinearLayout.class);
    target.customer = Utils.findRequiredViewAsType(view, R.id.customer, "field 'customer'", TextView.class);
    target.product = Utils.findRequiredViewAsType(view, R.id.product, "field 'product'", TextView.class);
    target.PlaceOrder_layout = Utils.findRequiredViewAsType(view, R.id.PlaceOrder_layout, "field 'PlaceOrder_layout'", LinearLayout.class);
    target.product_layout = Utils.findRequiredViewAsType(view, R.id.product_layout, "field 'product_layout'", LinearLayout.class);
    target.belong_layout = Utils.findRequiredViewAsType(view, R.id.belong_layout, "field 'belong_layout'", LinearLayout.class);
    target.PlaceOrder = Utils.findRequiredViewAsType(view, R.id.PlaceOrder, "field 'PlaceOrder'", TextView.class);
    target.belong = Utils.findRequiredViewAsType(view, R.id.belong, "field 'belong'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(view, R.id.remark, "field 'remarks'", EditText.class);
    target.contractPrice = Utils.findRequiredViewAsType(view, R.id.contractPrice, "field 'contractPrice'", EditText.class);
    target.contract_list = Utils.findRequiredViewAsType(view, R.id.contract_list, "field 'contract_list'", RecyclerView.class);
    target.custom_view = Utils.findRequiredViewAsType(view, R.id.custom_view, "field 'custom_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {

    T target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    // Clearing target last marks the binding as released, which is what the check above tests.
    this.target = null;
  }
}
