/*
 * Wires the views of an order-analysis screen into a fragment's fields and later releases them.
 * The constructor looks up each view by id under the given root and stores it, cast to its
 * declared type, in the matching field of the target. unbind reverses this by clearing every field
 * and then the target reference. The binding holds the only link back to the fragment, so it has
 * to be unbound once the views go away, and a second unbind fails.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.custom.CustomTv.AutofitTextView;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class OrderAnalysisFragment_ViewBinding<T extends OrderAnalysisFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind, so null here marks a binding that has
   * already been released.
   */
  protected T target;

  @UiThread
  public OrderAnalysisFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The two dropdowns are looked up as optional, so a layout without them leaves these fields
    // null instead of failing. Every other view below is required, and a missing id stops the
    // binding with an exception.
    target.time_dropdown = Utils.findOptionalViewAsType(source, R.id.time_dropdown, "field 'time_dropdown'", DropdownMenu.class);
    target.dm_dropdown_two = Utils.findOptionalViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
    // The field is named lay_fresh, but the view id it reads is lay_refresh.
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", AutofitTextView.class);
    target.total_new = Utils.findRequiredViewAsType(source, R.id.total_new, "field 'total_new'", AutofitTextView.class);
    target.gmv = Utils.findRequiredViewAsType(source, R.id.gmv, "field 'gmv'", AutofitTextView.class);
    target.max_order = Utils.findRequiredViewAsType(source, R.id.max_order, "field 'max_order'", AutofitTextView.class);
    target.paymentMoney_all = Utils.findRequiredViewAsType(source, R.id.paymentMoney_all, "field 'paymentMoney_all'", AutofitTextView.class);
    target.payment_rate_all = Utils.findRequiredViewAsType(source, R.id.payment_rate_all, "field 'payment_rate_all'", AutofitTextView.class);
    target.paymentMoney = Utils.findRequiredViewAsType(source, R.id.paymentMoney, "field 'paymentMoney'", AutofitTextView.class);
    target.payment_rate = Utils.findRequiredViewAsType(source, R.id.payment_rate, "field 'payment_rate'", AutofitTextView.class);
    target.completed_return_order = Utils.findRequiredViewAsType(source, R.id.completed_return_order, "field 'completed_return_order'", AutofitTextView.class);
    target.uncompleted_return_order = Utils.findRequiredViewAsType(source, R.id.uncompleted_return_order, "field 'uncompleted_return_order'", AutofitTextView.class);
    target.withdrawal = Utils.findRequiredViewAsType(source, R.id.withdrawal, "field 'withdrawal'", AutofitTextView.class);
    target.refund_amount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'refund_amount'", AutofitTextView.class);
    // The three lists are bound as MyRecyclerView, so the layout must declare that type for these
    // ids or the type check in the lookup fails.
    target.number_List = Utils.findRequiredViewAsType(source, R.id.number_List, "field 'number_List'", MyRecyclerView.class);
    target.money_List = Utils.findRequiredViewAsType(source, R.id.money_List, "field 'money_List'", MyRecyclerView.class);
    target.payment_List = Utils.findRequiredViewAsType(source, R.id.payment_List, "field 'payment_List'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time_dropdown = null;
    target.dm_dropdown_two = null;
    target.lay_fresh = null;
    target.total = null;
    target.total_new = null;
    target.gmv = null;
    target.max_order = null;
    target.paymentMoney_all = null;
    target.payment_rate_all = null;
    target.paymentMoney = null;
    target.payment_rate = null;
    target.completed_return_order = null;
    target.uncompleted_return_order = null;
    target.withdrawal = null;
    target.refund_amount = null;
    target.number_List = null;
    target.money_List = null;
    target.payment_List = null;

    // Cleared last, after all the fields, so that the null check above catches any later call.
    this.target = null;
  }
}
