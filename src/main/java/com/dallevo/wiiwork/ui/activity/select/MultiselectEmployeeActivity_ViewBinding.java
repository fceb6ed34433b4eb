/*
 * Connects the activity's seven bound view fields to views in the inflated layout, and disconnects
 * them on unbind. The constructor looks up each id in source and casts the view to the field's
 * type. Butter Knife's findRequiredViewAsType throws if a view is missing or of another type,
 * naming the field through the description string. unbind nulls every field and the activity
 * reference so the views are released.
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

public class MultiselectEmployeeActivity_ViewBinding<T extends MultiselectEmployeeActivity> implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  protected T activity;

  @UiThread
  public MultiselectEmployeeActivity_ViewBinding(T activity, View source) {
    this.activity = activity;

    activity.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    activity.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mContentRecyclerView'", ListView.class);
    activity.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", RecyclerView.class);
    activity.select_all = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'select_all'", CheckBox.class);
    activity.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    activity.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  /**
   * A second call finds activity null and throws instead of clearing again.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.top_title = null;
    target.mRecyclerView = null;
    target.mContentRecyclerView = null;
    target.tabs = null;
    target.select_all = null;
    target.dialog = null;
    target.sideBar = null;

    this.activity = null;
  }
}
