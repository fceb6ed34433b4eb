/*
 * Binds the fragment's four annotated view fields to the views with matching ids in the given root
 * view, and sets them back to null on unbind so the fragment no longer holds those views.
 */
package com.dallevo.wiiwork.ui.fragemnt;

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

public class SelectEmployeeSingleFragment_ViewBinding<T extends SelectEmployeeSingleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectEmployeeSingleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the found view has
    // a different type.
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lay_fresh = null;
    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;

    this.target = null;
  }
}
