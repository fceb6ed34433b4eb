/*
 * Butter Knife binding for TaskDetaleFragment: the constructor finds the participant RecyclerView
 * and the SwipeRefreshLayout in the inflated view by id and assigns them to the fragment's fields,
 * and unbind sets them back to null.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class TaskDetaleFragment_ViewBinding<T extends TaskDetaleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaskDetaleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type.
    target.submitPerson = Utils.findRequiredViewAsType(source, R.id.submitPerson, "field 'submitPerson'", RecyclerView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.submitPerson = null;
    target.lay_fresh = null;

    this.target = null;
  }
}
