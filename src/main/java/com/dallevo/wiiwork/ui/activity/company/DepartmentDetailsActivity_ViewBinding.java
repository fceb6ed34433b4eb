/*
 * Binds the ten annotated views of DepartmentDetailsActivity by looking up each id in the given
 * root view and assigning the result to the matching field. unbind later sets the same fields to
 * null, which makes the view references unusable until a new binding is created.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwapRecyclerView;

public class DepartmentDetailsActivity_ViewBinding<T extends DepartmentDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DepartmentDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.department_name = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'department_name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.admin_name = Utils.findRequiredViewAsType(source, R.id.admin_name, "field 'admin_name'", TextView.class);
    target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", LinearLayout.class);
    target.add_layout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'add_layout'", LinearLayout.class);
    target.post_layout = Utils.findRequiredViewAsType(source, R.id.post_layout, "field 'post_layout'", LinearLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'recyclerView'", SwapRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.department_name = null;
    target.number = null;
    target.admin_name = null;
    target.edit_layout = null;
    target.add_layout = null;
    target.post_layout = null;
    target.mAppBarLayout = null;
    target.recyclerView = null;

    // Dropping target frees the activity reference and marks this binding as used.
    this.target = null;
  }
}
