/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and nulls them
 * again on unbind. customs_lists and lay_fresh use required lookups; the search view and the three
 * dropdowns use optional lookups, which is why those fields are marked Nullable in the fragment.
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

public class CustomOtherFragment_ViewBinding<T extends CustomOtherFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public CustomOtherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.customs_lists = Utils.findRequiredViewAsType(source, R.id.customs_lists, "field 'customs_lists'", RecyclerView.class);
    target.search = Utils.findOptionalViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.filter_dropdown = Utils.findOptionalViewAsType(source, R.id.filter_dropdown, "field 'filter_dropdown'", DropdownMenu.class);
    target.sort_dropdown = Utils.findOptionalViewAsType(source, R.id.sort_dropdown, "field 'sort_dropdown'", DropdownMenu.class);
    target.dm_dropdown_two = Utils.findOptionalViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customs_lists = null;
    target.search = null;
    target.filter_dropdown = null;
    target.sort_dropdown = null;
    target.dm_dropdown_two = null;
    target.lay_fresh = null;

    this.target = null;
  }
}
