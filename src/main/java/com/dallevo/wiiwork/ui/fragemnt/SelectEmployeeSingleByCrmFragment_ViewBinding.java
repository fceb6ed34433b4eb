/*
 * Looks up the refresh layout, list, letter popup TextView and SideBar by id in the inflated
 * layout and assigns them to the fragment's fields; findRequiredViewAsType fails on a missing or
 * wrongly typed view. unbind nulls all four fields and the stored target, so calling it twice
 * throws IllegalStateException. The fragment's side-bar listener relies on dialog and sideBar
 * being bound here first.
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

public class SelectEmployeeSingleByCrmFragment_ViewBinding<T extends SelectEmployeeSingleByCrmFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectEmployeeSingleByCrmFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.lay_fresh = null;
    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;

    this.target = null;
  }
}
