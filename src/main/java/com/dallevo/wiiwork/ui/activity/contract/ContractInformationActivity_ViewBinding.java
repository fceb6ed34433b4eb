/*
 * Binds the views of ContractInformationActivity's layout to its fields, and later clears them.
 * The constructor finds each id in the given source view. Fields that are @Nullable in the
 * activity use the optional lookup and stay null when their id is absent. order_layout uses the
 * required lookup and fails when its id is missing. unbind nulls every field and then drops the
 * target, so a second call throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ContractInformationActivity_ViewBinding<T extends ContractInformationActivity> implements Unbinder {
  /**
   * The bound activity; set to null at the end of unbind, which is what the guard at the start of
   * unbind checks.
   */
  protected T target;

  @UiThread
  public ContractInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.images_RecyclerView = Utils.findOptionalViewAsType(source, R.id.images_RecyclerView, "field 'images_RecyclerView'", RecyclerView.class);
    target.contractTitle = Utils.findOptionalViewAsType(source, R.id.contractTitle, "field 'contractTitle'", TextView.class);
    target.contractRemark = Utils.findOptionalViewAsType(source, R.id.contractRemark, "field 'contractRemark'", TextView.class);
    target.contractEndTime = Utils.findOptionalViewAsType(source, R.id.contractEndTime, "field 'contractEndTime'", TextView.class);
    target.contractStartTime = Utils.findOptionalViewAsType(source, R.id.contractStartTime, "field 'contractStartTime'", TextView.class);
    target.contractNumber = Utils.findOptionalViewAsType(source, R.id.contractNumber, "field 'contractNumber'", TextView.class);
    target.contractBelong = Utils.findOptionalViewAsType(source, R.id.contractBelong, "field 'contractBelong'", TextView.class);
    target.contractNumber_two = Utils.findOptionalViewAsType(source, R.id.contractNumber_two, "field 'contractNumber_two'", TextView.class);
    target.order_time = Utils.findOptionalViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.contractBelong_two = Utils.findOptionalViewAsType(source, R.id.contractBelong_two, "field 'contractBelong_two'", TextView.class);
    target.price = Utils.findOptionalViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.images_layout = Utils.findOptionalViewAsType(source, R.id.images_layout, "field 'images_layout'", LinearLayout.class);
    target.price_layout = Utils.findOptionalViewAsType(source, R.id.price_layout, "field 'price_layout'", LinearLayout.class);
    // The one required lookup here, matching the one bound field in the activity without
    // @Nullable.
    target.order_layout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'order_layout'", LinearLayout.class);
    // The view with id detail goes into the field detail_layout; the description string names the
    // field, not the id.
    target.detail_layout = Utils.findOptionalViewAsType(source, R.id.detail, "field 'detail_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.images_RecyclerView = null;
    target.contractTitle = null;
    target.contractRemark = null;
    target.contractEndTime = null;
    target.contractStartTime = null;
    target.contractNumber = null;
    target.contractBelong = null;
    target.contractNumber_two = null;
    target.order_time = null;
    target.contractBelong_two = null;
    target.price = null;
    target.images_layout = null;
    target.price_layout = null;
    target.order_layout = null;
    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding.
    target.detail_layout = null;

    this.target = null;
  }
}
