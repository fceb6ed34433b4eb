/*
 * Connects MultiselectDepartmentActivity's view fields to views in the inflated layout by resource
 * id, and disconnects them again. The constructor looks up each of the five required views in
 * source as its expected type and assigns it to the target. unbind nulls the same five fields and
 * then the target, so calling it a second time throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class MultiselectDepartmentActivity_ViewBinding<T extends MultiselectDepartmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MultiselectDepartmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mContentRecyclerView'", RecyclerView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", RecyclerView.class);
    target.select_all = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'select_all'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null only after a previous unbind, so this blocks clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.mRecyclerView = null;
    target.mContentRecyclerView = null;
    target.tabs = null;
    target.select_all = null;

    this.target = null;
  }
}
