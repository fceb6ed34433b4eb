/*
 * Finds the fragment's views by ID in the given root view, stores them in the target's fields, and
 * clears those fields again on unbind. search and the two dropdowns are optional lookups that may
 * stay null when the layout lacks them.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class CustomMineFragment_ViewBinding<T extends CustomMineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CustomMineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.search = Utils.findOptionalViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.filter_dropdown = Utils.findOptionalViewAsType(source, R.id.filter_dropdown, "field 'filter_dropdown'", DropdownMenu.class);
    target.sort_dropdown = Utils.findOptionalViewAsType(source, R.id.sort_dropdown, "field 'sort_dropdown'", DropdownMenu.class);
    // Required lookups throw when the ID is missing or the view has another type, so a layout
    // without them fails at bind time.
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.customs_lists = Utils.findRequiredViewAsType(source, R.id.customs_lists, "field 'customs_lists'", RecyclerView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search = null;
    target.filter_dropdown = null;
    target.sort_dropdown = null;
    target.lay_fresh = null;
    target.customs_lists = null;
    target.map = null;

    this.target = null;
  }
}
