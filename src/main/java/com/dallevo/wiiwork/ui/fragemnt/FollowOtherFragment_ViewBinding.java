/*
 * Binds FollowOtherFragment's views by id through ButterKnife and clears them on unbind. search
 * and both dropdown menus are optional and come out null when absent from the layout, while the
 * list and refresh layout are required. The constructor sets the fields, and unbind nulls them and
 * forgets the target, so a second unbind throws IllegalStateException.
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

public class FollowOtherFragment_ViewBinding<T extends FollowOtherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FollowOtherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.search = Utils.findOptionalViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerview'", RecyclerView.class);
    target.dm_dropdown = Utils.findOptionalViewAsType(source, R.id.dm_dropdown, "field 'dm_dropdown'", DropdownMenu.class);
    target.dm_dropdown_two = Utils.findOptionalViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search = null;
    target.recyclerview = null;
    target.dm_dropdown = null;
    target.dm_dropdown_two = null;
    target.lay_fresh = null;

    this.target = null;
  }
}
