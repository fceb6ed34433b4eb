/*
 * Wires the PaymentOtherFragment layout's list, refresh layout and four dropdown menus into the
 * fragment's fields for ButterKnife, and clears them again. unbind may run once after
 * construction. A second call finds target null and throws.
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

public class PaymentOtherFragment_ViewBinding<T extends PaymentOtherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentOtherFragment_ViewBinding(T target, View source) {
    // Kept so that unbind can clear the same fragment; null marks the binding as already cleared.
    this.target = target;

    // Required-view lookups fail at once if an id is missing or has the wrong type, and the quoted
    // field name appears in the error. They never leave a field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.time_dropdown = Utils.findRequiredViewAsType(source, R.id.time_dropdown, "field 'time_dropdown'", DropdownMenu.class);
    target.state_dropdown = Utils.findRequiredViewAsType(source, R.id.state_dropdown, "field 'state_dropdown'", DropdownMenu.class);
    target.sort_dropdown = Utils.findRequiredViewAsType(source, R.id.sort_dropdown, "field 'sort_dropdown'", DropdownMenu.class);
    target.dm_dropdown_two = Utils.findRequiredViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the fragment's references to the old view tree.
    target.recyclerView = null;
    target.lay_fresh = null;
    target.time_dropdown = null;
    target.state_dropdown = null;
    target.sort_dropdown = null;
    target.dm_dropdown_two = null;

    this.target = null;
  }
}
