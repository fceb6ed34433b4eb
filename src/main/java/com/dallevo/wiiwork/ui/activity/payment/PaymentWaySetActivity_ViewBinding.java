/*
 * Fills PaymentWaySetActivity's title bar, drag-sort list and add-entry text view from the
 * inflated view. Each view is looked up by id and type, and construction fails if one is missing
 * or has the wrong type. unbind nulls the three fields and then the target, so it works only once.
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
import com.dallevo.wiiwork.widget.sortlistview.DragSortListView;

public class PaymentWaySetActivity_ViewBinding<T extends com.dallevo.wiiwork.ui.activity.payment.PaymentWaySetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentWaySetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.list, "field 'lv'", DragSortListView.class);
    target.add_AttrTags = Utils.findRequiredViewAsType(source, R.id.unit, "field 'add_AttrTags'", TextView.class);
  }

  /**
   * Runs after the screen is done with its views. A second call throws because target is already
   * null.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.lv = null;
    target.add_AttrTags = null;

    this.target = null;
  }
}
