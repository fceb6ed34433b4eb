/*
 * Connects CompanyManagementActivity's ten @BindView fields to views in its layout. The
 * constructor looks up each id in the source view and assigns it to the target, failing at once if
 * a view is missing or of the wrong type. unbind sets each of those fields to null and drops the
 * target, so a second unbind throws IllegalStateException.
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

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;

public class CompanyManagementActivity_ViewBinding<T extends CompanyManagementActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have been cleared.
   */
  protected T target;

  @UiThread
  public CompanyManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the requested type,
    // and names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dissolution = Utils.findRequiredViewAsType(source, R.id.dissolution, "field 'dissolution'", TextView.class);
    target.handover = Utils.findRequiredViewAsType(source, R.id.handover, "field 'handover'", LinearLayout.class);
    target.permis_assignment = Utils.findRequiredViewAsType(source, R.id.permis_assignment, "field 'permis_assignment'", LinearLayout.class);
    target.dep_manege = Utils.findRequiredViewAsType(source, R.id.dep_manege, "field 'dep_manege'", LinearLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // The layout id collapsing_toolbar differs from the field name, so renaming either side must
    // keep this pairing.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.yaoqingma = Utils.findRequiredViewAsType(source, R.id.yaoqingma, "field 'yaoqingma'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", EaseImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.dissolution = null;
    target.handover = null;
    target.permis_assignment = null;
    target.dep_manege = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.yaoqingma = null;
    target.company = null;
    target.img = null;

    // Cleared last, after the fields, so any later unbind hits the guard above.
    this.target = null;
  }
}
