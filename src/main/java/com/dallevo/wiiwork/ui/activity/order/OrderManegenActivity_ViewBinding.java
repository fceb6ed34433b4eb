/*
 * Binds OrderManegenActivity's title bar and five setting rows from the inflated layout, and nulls
 * them on unbind. Each lookup uses findRequiredViewAsType, which throws if the id is absent or the
 * view has another type. A layout change that drops any of these ids therefore fails as soon as
 * the activity binds, unlike the optional lookups used for the list screens.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class OrderManegenActivity_ViewBinding<T extends OrderManegenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderManegenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.permit_add_crm = Utils.findRequiredViewAsType(source, R.id.permit_add_crm, "field 'permit_add_crm'", TextView.class);
    target.custom_set = Utils.findRequiredViewAsType(source, R.id.custom_set, "field 'custom_set'", TextView.class);
    target.approver_set = Utils.findRequiredViewAsType(source, R.id.approver_set, "field 'approver_set'", TextView.class);
    target.movement_set = Utils.findRequiredViewAsType(source, R.id.movement_set, "field 'movement_set'", TextView.class);
    target.more_set = Utils.findRequiredViewAsType(source, R.id.more_set, "field 'more_set'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.permit_add_crm = null;
    target.custom_set = null;
    target.approver_set = null;
    target.movement_set = null;
    target.more_set = null;

    this.target = null;
  }
}
