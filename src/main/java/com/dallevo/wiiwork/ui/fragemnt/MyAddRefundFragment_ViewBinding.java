/*
 * Fills the fragment's five @BindView fields from the inflated view by id, and nulls them again in
 * unbind.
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

public class MyAddRefundFragment_ViewBinding<T extends MyAddRefundFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyAddRefundFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the source view with the stated type; the quoted
    // field name labels the failure if the view is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.time_dropdown = Utils.findRequiredViewAsType(source, R.id.time_dropdown, "field 'time_dropdown'", DropdownMenu.class);
    target.state_dropdown = Utils.findRequiredViewAsType(source, R.id.state_dropdown, "field 'state_dropdown'", DropdownMenu.class);
    target.sort_dropdown = Utils.findRequiredViewAsType(source, R.id.sort_dropdown, "field 'sort_dropdown'", DropdownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the fragment's view fields are null, so any code that still touches them
    // must run before unbind.
    target.recyclerView = null;
    target.lay_fresh = null;
    target.time_dropdown = null;
    target.state_dropdown = null;
    target.sort_dropdown = null;

    this.target = null;
  }
}
