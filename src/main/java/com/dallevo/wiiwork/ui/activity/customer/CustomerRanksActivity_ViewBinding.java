/*
 * Butter Knife binding for CustomerRanksActivity: the constructor looks up R.id.rank_List and
 * R.id.title in the inflated source view and assigns them to rank_List and top_title, failing if
 * either view is missing or of the wrong type. unbind nulls both fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class CustomerRanksActivity_ViewBinding<T extends CustomerRanksActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerRanksActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rank_List = Utils.findRequiredViewAsType(source, R.id.rank_List, "field 'rank_List'", RecyclerView.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rank_List = null;
    target.top_title = null;

    this.target = null;
  }
}
