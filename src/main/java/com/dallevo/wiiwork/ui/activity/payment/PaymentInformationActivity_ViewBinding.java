/*
 * Looks up nineteen views in an inflated payment-detail layout and writes each into a field of the
 * activity, then sets those same fields back to null on unbind. The constructor does every lookup
 * in one pass. A failed lookup throws partway, and the fields assigned before it stay set. unbind
 * depends on the target the constructor stored and works once per binding. The class's two methods
 * share nothing else.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * Binds the payment detail screen's views into fields of the target activity.
 */
public class PaymentInformationActivity_ViewBinding<T extends com.dallevo.wiiwork.ui.activity.payment.PaymentInformationActivity> implements Unbinder {
  /**
   * Set by the constructor and read by unbind to find whose fields to clear. unbind then sets it
   * to null, so null marks a spent binding.
   */
  protected T target;

  /**
   * Every lookup is required. A missing id, or a view whose type differs from the class given,
   * throws at bind time. So the layout, these classes and the field types must change together.
   */
  @UiThread
  public PaymentInformationActivity_ViewBinding(T target, View source) {
    // Stored before any lookup. The lookups below write straight into target, so each activity
    // field is filled as soon as its view is found.
    this.target = target;

    // The layout id is title but the field is top_title. The quoted text only names the field in
    // the failure message, so renaming the field means editing that string too.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    // The images list is a RecyclerView, and the four layout containers below are LinearLayouts.
    // Each cast must match the view in the layout.
    target.images_RecyclerView = Utils.findRequiredViewAsType(source, R.id.images_RecyclerView, "field 'images_RecyclerView'", RecyclerView.class);
    // The text fields bound from here down to remark take contract, customer, money, time and
    // state text. Their order matters only in deciding which fields are already set if a later
    // lookup throws.
    target.contractTitle = Utils.findRequiredViewAsType(source, R.id.contractTitle, "field 'contractTitle'", TextView.class);
    target.custom_name = Utils.findRequiredViewAsType(source, R.id.custom_name, "field 'custom_name'", TextView.class);
    target.contractBelong = Utils.findRequiredViewAsType(source, R.id.contractBelong, "field 'contractBelong'", TextView.class);
    target.paymentMoney = Utils.findRequiredViewAsType(source, R.id.paymentMoney, "field 'paymentMoney'", TextView.class);
    target.paymentTime = Utils.findRequiredViewAsType(source, R.id.paymentTime, "field 'paymentTime'", TextView.class);
    target.payment_way = Utils.findRequiredViewAsType(source, R.id.payment_way, "field 'payment_way'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.orderMoney, "field 'orderMoney'", TextView.class);
    target.contractNumber_two = Utils.findRequiredViewAsType(source, R.id.contractNumber_two, "field 'contractNumber_two'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.contractBelong_two = Utils.findRequiredViewAsType(source, R.id.contractBelong_two, "field 'contractBelong_two'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    // next is the only ImageView here. All other single views are bound as TextView.
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // These four containers are matched by id alone. Adding or removing one in the layout needs a
    // matching line here and in unbind.
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", LinearLayout.class);
    target.price_layout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'price_layout'", LinearLayout.class);
    target.order_layout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'order_layout'", LinearLayout.class);
    target.detail_layout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detail_layout'", LinearLayout.class);
  }

  /**
   * unbind must clear every field set in the constructor, so each new binding needs a matching
   * null line here.
   */
  @Override
  @CallSuper public void unbind() {
    // Copied into a local so the null check and every clearing line below use the same reference.
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the bound views so they are no longer reachable through
    // these fields after unbind.
    target.top_title = null;
    target.images_RecyclerView = null;
    target.contractTitle = null;
    target.custom_name = null;
    target.contractBelong = null;
    target.paymentMoney = null;
    target.paymentTime = null;
    target.payment_way = null;
    target.orderMoney = null;
    target.contractNumber_two = null;
    target.order_time = null;
    target.contractBelong_two = null;
    target.state = null;
    target.next = null;
    target.remark = null;
    target.images_layout = null;
    target.price_layout = null;
    target.order_layout = null;
    target.detail_layout = null;

    // Also drops this binding's own hold on the activity, not just the activity's hold on its
    // views.
    this.target = null;
  }
}
