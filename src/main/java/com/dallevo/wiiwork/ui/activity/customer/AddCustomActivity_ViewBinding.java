/*
 * A Butter Knife binder for AddCustomActivity. The constructor looks up each annotated view by its
 * id in the source view and stores it in the matching field; unbind clears those fields again.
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

/**
 * Generic over T so the binder also serves subclasses of the activity.
 */
public class AddCustomActivity_ViewBinding<T extends AddCustomActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddCustomActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.customerAddress_coin = Utils.findRequiredViewAsType(source, R.id.customerAddress_coin, "field 'customerAddress_coin'", ImageView.class);
    target.contacts_list = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contacts_list'", MyRecyclerView.class);
    target.follow_list = Utils.findRequiredViewAsType(source, R.id.follow_list, "field 'follow_list'", RecyclerView.class);
    target.custom_view = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'custom_view'", LinearLayout.class);
    target.custom_tag_view = Utils.findRequiredViewAsType(source, R.id.custom_tag_view, "field 'custom_tag_view'", LinearLayout.class);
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
    // target is cleared at the end of unbind, so a second call throws here.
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

    // Drops the reference to the activity after every field has been nulled.
    this.target = null;
  }
}
