/*
 * Binds the title bar, three text rows and the switch of an OrderItemManegenActivity by id, and
 * nulls them in unbind. Each lookup is required and typed, so a missing or mistyped view fails at
 * construction. unbind uses the stored target to refuse a second call.
 */
package com.dallevo.wiiwork.ui.activity.orderitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class OrderItemManegenActivity_ViewBinding<T extends OrderItemManegenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderItemManegenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view under R.id.title must be a TopBarView; any other class fails here and not later in
    // initData.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.approver_set = Utils.findRequiredViewAsType(source, R.id.approver_set, "field 'approver_set'", TextView.class);
    target.orderitem_manegen = Utils.findRequiredViewAsType(source, R.id.orderitem_manegen, "field 'orderitem_manegen'", TextView.class);
    target.orderitem_see = Utils.findRequiredViewAsType(source, R.id.orderitem_see, "field 'orderitem_see'", TextView.class);
    // initData and onClick rely on this being an EaseSwitchButton, because they call its
    // switch-state methods.
    target.img_switch_btn = Utils.findRequiredViewAsType(source, R.id.img_switch_btn, "field 'img_switch_btn'", EaseSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.approver_set = null;
    target.orderitem_manegen = null;
    target.orderitem_see = null;
    target.img_switch_btn = null;

    // target is cleared last, so the guard above only trips after all five fields have been
    // nulled.
    this.target = null;
  }
}
