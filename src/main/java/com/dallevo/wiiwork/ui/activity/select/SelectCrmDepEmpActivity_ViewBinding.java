/*
 * Connects the activity's view fields to the views in the inflated layout by resource id, and
 * clears them again. The constructor looks up each of the seven views and assigns it to its field.
 * Each lookup is required, so a missing id or a view of the wrong type fails at bind time instead
 * of leaving a null field. unbind() nulls every field and then the target.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectCrmDepEmpActivity_ViewBinding<T extends SelectCrmDepEmpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCrmDepEmpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mContentRecyclerView'", ListView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", RecyclerView.class);
    target.select_all = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'select_all'", CheckBox.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.mRecyclerView = null;
    target.mContentRecyclerView = null;
    target.tabs = null;
    target.select_all = null;
    target.dialog = null;
    target.sideBar = null;

    // Dropping the target reference lets the activity be collected even while this binding object
    // is still held.
    this.target = null;
  }
}
