/*
 * Assigns BuyRecordActivity's title bar and record list from the inflated layout, and clears both
 * in unbind.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class BuyRecordActivity_ViewBinding<T extends BuyRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuyRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a different view type makes the lookup fail, with the quoted field name in
    // the error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'swipeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.swipeRecyclerView = null;

    this.target = null;
  }
}
