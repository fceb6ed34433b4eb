/*
 * Binds and clears the view fields of ContractNumberFragment for Butter Knife. The constructor
 * looks up each view in the given root and assigns it to the fragment, and unbind sets every field
 * back to null. Required views make the lookup throw if they are absent, while the two dropdowns
 * are looked up as optional and may end up null.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class ContractNumberFragment_ViewBinding<T extends ContractNumberFragment> implements Unbinder {
  /**
   * Held only until unbind; after that, null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ContractNumberFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.time_dropdown = Utils.findOptionalViewAsType(source, R.id.time_dropdown, "field 'time_dropdown'", DropdownMenu.class);
    target.dm_dropdown_two = Utils.findOptionalViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
    target.totle = Utils.findRequiredViewAsType(source, R.id.totle, "field 'totle'", TextView.class);
    target.newAdd = Utils.findRequiredViewAsType(source, R.id.newAdd, "field 'newAdd'", TextView.class);
    target.expired = Utils.findRequiredViewAsType(source, R.id.expired, "field 'expired'", TextView.class);
    target.soon = Utils.findRequiredViewAsType(source, R.id.soon, "field 'soon'", TextView.class);
    target.expired_layout = Utils.findRequiredViewAsType(source, R.id.expired_layout, "field 'expired_layout'", LinearLayout.class);
    target.soon_layout = Utils.findRequiredViewAsType(source, R.id.soon_layout, "field 'soon_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lay_fresh = null;
    target.time_dropdown = null;
    target.dm_dropdown_two = null;
    target.totle = null;
    target.newAdd = null;
    target.expired = null;
    target.soon = null;
    target.expired_layout = null;
    target.soon_layout = null;

    this.target = null;
  }
}
