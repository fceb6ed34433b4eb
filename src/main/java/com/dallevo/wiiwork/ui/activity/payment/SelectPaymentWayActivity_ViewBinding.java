/*
 * Fills SelectPaymentWayActivity's title bar and RecyclerView from the inflated view. Both lookups
 * are required and typed, so a missing id fails construction. unbind clears both fields and then
 * target, so a second call throws.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectPaymentWayActivity_ViewBinding<T extends com.dallevo.wiiwork.ui.activity.payment.SelectPaymentWayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectPaymentWayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.list = null;

    this.target = null;
  }
}
