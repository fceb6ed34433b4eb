/*
 * Looks up four views under a layout root by id and stores them in the fields of an
 * OrderApproverSetActivity: a TopBarView, two RecyclerViews and a TextView. Each lookup fails at
 * once if the id is missing or the view has another type. unbind nulls those fields again.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class OrderApproverSetActivity_ViewBinding<T extends OrderApproverSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderApproverSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.Range = Utils.findRequiredViewAsType(source, R.id.Range, "field 'Range'", RecyclerView.class);
    target.Approver = Utils.findRequiredViewAsType(source, R.id.Approver, "field 'Approver'", RecyclerView.class);
    target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is cleared at the end of unbind, so a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.Range = null;
    target.Approver = null;
    target.delete_btn = null;

    this.target = null;
  }
}
