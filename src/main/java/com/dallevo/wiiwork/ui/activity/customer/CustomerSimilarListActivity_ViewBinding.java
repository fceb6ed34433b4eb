/*
 * Butter Knife binding for CustomerSimilarListActivity: the constructor finds R.id.title as a
 * TopBarView and R.id.recyclerview as a RecyclerView in the source view and writes them into
 * top_title and mRecyclerView, throwing if either is absent or of another type. unbind nulls both
 * fields and drops the target, so a second call throws IllegalStateException.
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

public class CustomerSimilarListActivity_ViewBinding<T extends CustomerSimilarListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerSimilarListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
