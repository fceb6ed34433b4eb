/*
 * Connects the four views of SelectFilterEmployeeSingleFragment from an inflated layout to its
 * package-visible fields by resource id, and clears them again on unbind. The binding is one-shot:
 * after unbind drops the target, a second unbind throws.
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

public class SelectFilterEmployeeSingleFragment_ViewBinding<T extends SelectFilterEmployeeSingleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectFilterEmployeeSingleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class. The quoted field name is used in that error message.
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lay_fresh = null;
    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;

    this.target = null;
  }
}
