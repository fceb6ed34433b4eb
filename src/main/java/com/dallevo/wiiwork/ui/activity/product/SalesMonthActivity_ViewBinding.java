/*
 * Binds SalesMonthActivity's title bar and swipe recycler view from the inflated layout and clears
 * both fields on unbind. Both lookups are required, so a layout missing either view makes binding
 * throw rather than leave a null field.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class SalesMonthActivity_ViewBinding<T extends SalesMonthActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SalesMonthActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.swipeRecyclerView = null;

    // Nulling target here is what makes any second unbind call fail at the check above.
    this.target = null;
  }
}
