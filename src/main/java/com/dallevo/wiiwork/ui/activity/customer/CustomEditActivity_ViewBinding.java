/*
 * Finds the edit screen's views inside the given root view by resource id and stores each one in a
 * field of the CustomEditActivity target, then sets all of those fields back to null in unbind.
 * The constructor must run before the activity reads any of these fields. Each lookup uses Butter
 * Knife's Utils.findRequiredViewAsType, which fails when the id is absent or the view has a
 * different type, and names the field in its message. unbind works once: the second call finds
 * target null and throws.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class CustomEditActivity_ViewBinding<T extends CustomEditActivity> implements Unbinder {
  /**
   * Activity whose view fields are filled in; unbind sets it to null, which marks this binding as
   * released.
   */
  protected T target;

  @UiThread
  public CustomEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.customerAddress_coin = Utils.findRequiredViewAsType(source, R.id.customerAddress_coin, "field 'customerAddress_coin'", ImageView.class);
    target.contacts_list = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contacts_list'", MyRecyclerView.class);
    target.follow_list = Utils.findRequiredViewAsType(source, R.id.follow_list, "field 'follow_list'", RecyclerView.class);
    target.custom_view = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'custom_view'", LinearLayout.class);
    target.custom_tag_view = Utils.findRequiredViewAsType(source, R.id.custom_tag_view, "field 'custom_tag_view'", LinearLayout.class);
    // The field is named remarks but is bound to the id R.id.remark, so renaming either side
    // breaks the lookup.
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarks'", EditText.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", EditText.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customerAddress, "field 'customerAddress'", EditText.class);
    target.industry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industry'", TextView.class);
    target.industry_layout = Utils.findRequiredViewAsType(source, R.id.industry_layout, "field 'industry_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected here with IllegalStateException instead of silently nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.customerAddress_coin = null;
    target.contacts_list = null;
    target.follow_list = null;
    target.custom_view = null;
    target.custom_tag_view = null;
    target.remarks = null;
    target.customerName = null;
    target.customerAddress = null;
    target.industry = null;
    target.industry_layout = null;

    // Cleared last, after the target's fields, so that any later unbind hits the guard above.
    this.target = null;
  }
}
