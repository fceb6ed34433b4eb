/*
 * Connects FollowAnalysisFragment's annotated fields to views found under a given root view, and
 * sets them back to null on unbind.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

/**
 * Holds the fragment until unbind, which sets it to null.
 */
public class FollowAnalysisFragment_ViewBinding<T extends FollowAnalysisFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FollowAnalysisFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw with the quoted field name if the view is missing or has the wrong
    // type.
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    // The two dropdowns use optional lookups, so they stay null when the layout lacks them.
    target.time_dropdown = Utils.findOptionalViewAsType(source, R.id.time_dropdown, "field 'time_dropdown'", DropdownMenu.class);
    target.dm_dropdown_two = Utils.findOptionalViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
    target.siteVisits = Utils.findRequiredViewAsType(source, R.id.siteVisits, "field 'siteVisits'", TextView.class);
    target.sessionVisits = Utils.findRequiredViewAsType(source, R.id.sessionVisits, "field 'sessionVisits'", TextView.class);
    target.newVisits = Utils.findRequiredViewAsType(source, R.id.newVisits, "field 'newVisits'", TextView.class);
    target.site_list = Utils.findRequiredViewAsType(source, R.id.site_list, "field 'site_list'", MyRecyclerView.class);
    target.session_list = Utils.findRequiredViewAsType(source, R.id.session_list, "field 'session_list'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the fragment drop its view references once unbound.
    target.lay_fresh = null;
    target.time_dropdown = null;
    target.dm_dropdown_two = null;
    target.siteVisits = null;
    target.sessionVisits = null;
    target.newVisits = null;
    target.site_list = null;
    target.session_list = null;

    this.target = null;
  }
}
