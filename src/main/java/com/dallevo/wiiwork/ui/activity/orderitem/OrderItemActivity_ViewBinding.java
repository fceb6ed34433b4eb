/*
 * Binds the five view fields of an OrderItemActivity from a root view by id, and clears them again
 * in unbind. Each lookup is required and typed, so a missing id or a view of the wrong class fails
 * in the constructor instead of leaving a null field. The target reference is the state the two
 * methods share: while it is set, the bindings count as live.
 */
package com.dallevo.wiiwork.ui.activity.orderitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class OrderItemActivity_ViewBinding<T extends OrderItemActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderItemActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup puts the field name in its failure message, so an error points to the field and
    // not only to the id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.viewPager = null;
    target.tabLayout = null;

    // target is cleared after the fields, and that is what lets the check above catch a repeated
    // call.
    this.target = null;
  }
}
