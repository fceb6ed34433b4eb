/*
 * Looks up the activity's view fields in the inflated layout when the screen is bound and sets
 * them back to null on unbind.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class CRMPermissionActivity_ViewBinding<T extends CRMPermissionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CRMPermissionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Title, list and refresh layout are required, and lookup fails if they are missing. Search
    // and dropdown are optional and stay null when the layout lacks them.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.search = Utils.findOptionalViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.dm_dropdown_two = Utils.findOptionalViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerview'", RecyclerView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.search = null;
    target.dm_dropdown_two = null;
    target.recyclerview = null;
    target.lay_fresh = null;

    this.target = null;
  }
}
