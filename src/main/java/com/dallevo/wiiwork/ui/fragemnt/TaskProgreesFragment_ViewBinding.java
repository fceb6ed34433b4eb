/*
 * Looks up the fragment's three bound views by id and stores them in its fields.
 * findRequiredViewAsType fails when a view is missing or has another type. unbind clears the
 * fields again.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class TaskProgreesFragment_ViewBinding<T extends TaskProgreesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaskProgreesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the fragment's view fields are null, so fragment code that uses them must
    // not run after unbind.
    target.recyclerView = null;
    target.lay_fresh = null;
    target.update = null;

    this.target = null;
  }
}
