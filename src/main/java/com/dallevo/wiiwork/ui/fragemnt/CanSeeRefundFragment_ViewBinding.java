/*
 * Binds CanSeeRefundFragment's six view fields to views found by id in the given layout and clears
 * them on unbind. The constructor throws if a required view is missing or has the wrong type.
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
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class CanSeeRefundFragment_ViewBinding<T extends CanSeeRefundFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CanSeeRefundFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names appear only in the error message raised when a lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
    target.time_dropdown = Utils.findRequiredViewAsType(source, R.id.time_dropdown, "field 'time_dropdown'", DropdownMenu.class);
    target.state_dropdown = Utils.findRequiredViewAsType(source, R.id.state_dropdown, "field 'state_dropdown'", DropdownMenu.class);
    target.sort_dropdown = Utils.findRequiredViewAsType(source, R.id.sort_dropdown, "field 'sort_dropdown'", DropdownMenu.class);
    target.dm_dropdown_two = Utils.findRequiredViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.time_dropdown = null;
    target.state_dropdown = null;
    target.sort_dropdown = null;
    target.dm_dropdown_two = null;
    target.lay_fresh = null;

    // Clearing target marks this binding as used up.
    this.target = null;
  }
}
