/*
 * Butter Knife view binding for VisitCustomActivity: the constructor looks up the title bar, list
 * and refresh layout by id in the source view and assigns them to the activity's fields; unbind
 * clears them.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class VisitCustomActivity_ViewBinding<T extends VisitCustomActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VisitCustomActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing or mismatched view fails here at bind time.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.recyclerview = null;
    target.lay_fresh = null;

    this.target = null;
  }
}
