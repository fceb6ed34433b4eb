/*
 * Fills the PaymentManegenActivity's title bar and two text fields from the inflated view. The
 * constructor looks each one up by id and fails if a view is missing or has the wrong type. unbind
 * clears the fields and may run only once.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class PaymentManegenActivity_ViewBinding<T extends com.dallevo.wiiwork.ui.activity.payment.PaymentManegenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentManegenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.permit_add_crm = Utils.findRequiredViewAsType(source, R.id.permit_add_crm, "field 'permit_add_crm'", TextView.class);
    target.way_set = Utils.findRequiredViewAsType(source, R.id.way_set, "field 'way_set'", TextView.class);
  }

  /**
   * Nulls the fields so the activity stops referencing the views. Clearing target last makes a
   * second call throw instead of silently doing nothing.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.permit_add_crm = null;
    target.way_set = null;

    this.target = null;
  }
}
