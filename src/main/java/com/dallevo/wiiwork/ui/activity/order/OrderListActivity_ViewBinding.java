/*
 * Binds OrderListActivity's title bar and order list from the inflated layout and clears them
 * again on unbind. Both lookups are optional, so a missing id leaves that field null instead of
 * failing.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
    target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.top_title = null;

    this.target = null;
  }
}
