/*
 * Finds CustomInformationMoreActivity's views by resource id inside the given root view and writes
 * each into the matching field of the target activity, so that initData can read them. unbind sets
 * those fields back to null and then drops the target. Every lookup goes through
 * Utils.findRequiredViewAsType, which fails when an id is missing or the found view is not of the
 * requested class, naming the field. Calling unbind twice throws IllegalStateException, because
 * the first call leaves target null.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class CustomInformationMoreActivity_ViewBinding<T extends CustomInformationMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomInformationMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar is looked up under the generic id R.id.title, not an id named after the field.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.custom_view = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'custom_view'", LinearLayout.class);
    target.contact_layout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contact_layout'", LinearLayout.class);
    target.follow_layout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'follow_layout'", LinearLayout.class);
    // Both lists must be MyRecyclerView instances in the layout; a plain RecyclerView under either
    // id fails the type check.
    target.contacts_list = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contacts_list'", MyRecyclerView.class);
    target.follow_list = Utils.findRequiredViewAsType(source, R.id.follow_list, "field 'follow_list'", MyRecyclerView.class);
    target.industry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industry'", TextView.class);
    // The remarks field is bound to R.id.remark; the names differ, so both must be kept in step.
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarks'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customerAddress, "field 'customerAddress'", TextView.class);
    target.customerAddress_coin = Utils.findRequiredViewAsType(source, R.id.customerAddress_coin, "field 'customerAddress_coin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since target is nulled only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.custom_view = null;
    target.contact_layout = null;
    target.follow_layout = null;
    target.contacts_list = null;
    target.follow_list = null;
    target.industry = null;
    target.remarks = null;
    target.customerName = null;
    target.customerAddress = null;
    target.customerAddress_coin = null;

    this.target = null;
  }
}
