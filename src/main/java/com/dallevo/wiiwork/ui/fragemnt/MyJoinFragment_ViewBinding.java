/*
 * Assigns the fragment's view fields from the inflated layout and clears them again in unbind,
 * following the Butter Knife binder pattern.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class MyJoinFragment_ViewBinding<T extends MyJoinFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyJoinFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The three optional views are left null when absent from the layout, while the two required
    // ones make Butter Knife throw instead.
    target.search = Utils.findOptionalViewAsType(source, R.id.search, "field 'search'",  TextView.class);
    target.filter_dropdown = Utils.findOptionalViewAsType(source, R.id.filter_dropdown, "field 'filter_dropdown'",  DropdownMenu.class);
    target.sort_dropdown = Utils.findOptionalViewAsType(source, R.id.sort_dropdown, "field 'sort_dropdown'",  DropdownMenu.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'",  SwipeRefreshLayout.class);
    target.task_lists = Utils.findRequiredViewAsType(source, R.id.task_lists, "field 'task_lists'",  RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search = null;
    target.filter_dropdown = null;
    target.sort_dropdown = null;
    target.lay_fresh = null;
    target.task_lists = null;

    // Releasing the target lets the fragment be collected even if this binder is still held.
    this.target = null;
  }
}
