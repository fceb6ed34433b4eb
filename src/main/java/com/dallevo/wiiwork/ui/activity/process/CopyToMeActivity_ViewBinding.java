/*
 * Binds the activity's annotated view fields by looking up each id in the inflated view, and
 * clears them all when unbind is called.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class CopyToMeActivity_ViewBinding<T extends CopyToMeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CopyToMeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.all_time_dropdown = Utils.findRequiredViewAsType(source, R.id.all_time_dropdown, "field 'all_time_dropdown'", DropdownMenu.class);
    target.all_type_dropdown = Utils.findRequiredViewAsType(source, R.id.all_type_dropdown, "field 'all_type_dropdown'", DropdownMenu.class);
    // Optional lookup, so dm_dropdown_two becomes null when the layout lacks that id, in line with
    // its @Nullable field.
    target.dm_dropdown_two = Utils.findOptionalViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is nulled so the activity keeps no references to the views after unbinding.
    target.top_title = null;
    target.recyclerView = null;
    target.all_time_dropdown = null;
    target.all_type_dropdown = null;
    target.dm_dropdown_two = null;
    target.lay_fresh = null;

    this.target = null;
  }
}
