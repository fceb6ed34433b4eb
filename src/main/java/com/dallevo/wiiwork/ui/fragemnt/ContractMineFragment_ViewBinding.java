/*
 * Fills the fragment's bound view fields from the inflated root and clears them again on unbind.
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

public class ContractMineFragment_ViewBinding<T extends ContractMineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContractMineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the id is absent. The lookup for lay_refresh is
    // required and fails if that view is missing.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
    target.search = Utils.findOptionalViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.dm_dropdown = Utils.findOptionalViewAsType(source, R.id.dm_dropdown, "field 'dm_dropdown'", DropdownMenu.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.search = null;
    target.dm_dropdown = null;
    target.lay_fresh = null;

    this.target = null;
  }
}
