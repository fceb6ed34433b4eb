/*
 * Binds the fragment's view fields from an inflated root view and clears them again on unbind. The
 * recycler view, search text and both dropdown menus are optional lookups, so each may be left
 * null if its id is absent. lay_fresh is a required lookup and fails when the layout lacks it.
 * unbind nulls every field and then its own target, so a second call throws IllegalStateException.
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

public class ContractOtherFragment_ViewBinding<T extends ContractOtherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContractOtherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
    target.search = Utils.findOptionalViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.dm_dropdown = Utils.findOptionalViewAsType(source, R.id.dm_dropdown, "field 'dm_dropdown'", DropdownMenu.class);
    target.dm_dropdown_two = Utils.findOptionalViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.search = null;
    target.dm_dropdown = null;
    target.dm_dropdown_two = null;
    target.lay_fresh = null;

    this.target = null;
  }
}
