/*
 * Connects the activity's five view fields to views found by id under a root view, and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, which fails when the id is missing or
 * the view has another type, and the message names the field.
 */
package com.dallevo.wiiwork.ui.activity.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;

public class AddressBooks_DepartmentActivity_ViewBinding<T extends AddressBooks_DepartmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressBooks_DepartmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been set to null at the end of unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.lay_fresh = null;
    target.recyclerView = null;
    target.sideBar = null;
    target.dialog = null;

    // Drops the reference to the activity, which also marks these bindings as cleared.
    this.target = null;
  }
}
