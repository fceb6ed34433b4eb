/*
 * Looks up, by id in the inflated layout, the three views that this fragment's @BindView fields
 * name and assigns them; findRequiredViewAsType fails if a view is missing or has the wrong type.
 * unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class SelectEmployeeDepartmentFragment_ViewBinding<T extends SelectEmployeeDepartmentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectEmployeeDepartmentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    target.select_all = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'select_all'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.lay_fresh = null;
    target.recyclerView = null;
    target.select_all = null;

    this.target = null;
  }
}
