/*
 * Binds the activity's view fields. The constructor looks up each view by id in the source view
 * and assigns it to the matching field, and unbind clears those fields again.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * Holds the activity until unbind; a null target marks the bindings as already released.
 */
public class ApplyCrmPermissionActivity_ViewBinding<T extends ApplyCrmPermissionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyCrmPermissionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing from the layout or has
    // another type, so every bound id must exist in the inflated layout. The quoted text names the
    // field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.select_dep_layout = Utils.findRequiredViewAsType(source, R.id.select_dep_layout, "field 'select_dep_layout'", RelativeLayout.class);
    target.select_post_layout = Utils.findRequiredViewAsType(source, R.id.select_post_layout, "field 'select_post_layout'", RelativeLayout.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", EaseImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    target.dep_name = Utils.findRequiredViewAsType(source, R.id.dep_name, "field 'dep_name'", TextView.class);
    target.post_name = Utils.findRequiredViewAsType(source, R.id.post_name, "field 'post_name'", TextView.class);
    target.Examination_layout = Utils.findRequiredViewAsType(source, R.id.Examination_layout, "field 'Examination_layout'", LinearLayout.class);
    target.adopt = Utils.findRequiredViewAsType(source, R.id.adopt, "field 'adopt'", TextView.class);
    target.noadopt = Utils.findRequiredViewAsType(source, R.id.noadopt, "field 'noadopt'", TextView.class);
  }

  /**
   * Nulls every field so the activity no longer holds its views; a second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.select_dep_layout = null;
    target.select_post_layout = null;
    target.face = null;
    target.name = null;
    target.department = null;
    target.post = null;
    target.dep_name = null;
    target.post_name = null;
    target.Examination_layout = null;
    target.adopt = null;
    target.noadopt = null;

    // Clearing the reference is what makes a repeated unbind fail fast.
    this.target = null;
  }
}
