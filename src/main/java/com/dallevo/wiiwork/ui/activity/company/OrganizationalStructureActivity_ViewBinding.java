/*
 * Binds the activity's eight annotated view fields when the layout is bound, looking each up by id
 * in source, and clears them again on unbind. findRequiredViewAsType throws if a view is missing
 * or has the wrong type. A second unbind throws.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwapRecyclerView;

/**
 * Holds the activity until unbind, which clears the reference so the binding no longer keeps it
 * alive.
 */
public class OrganizationalStructureActivity_ViewBinding<T extends OrganizationalStructureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrganizationalStructureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string names the field in the error thrown when the view is absent or of
    // another type.
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.admin_name = Utils.findRequiredViewAsType(source, R.id.admin_name, "field 'admin_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'recyclerView'", SwapRecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", EaseImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.company_name = null;
    target.number = null;
    target.mAppBarLayout = null;
    target.admin_name = null;
    target.recyclerView = null;
    target.img = null;
    target.toolbar = null;
    target.mCollapsingToolbarLayout = null;

    this.target = null;
  }
}
