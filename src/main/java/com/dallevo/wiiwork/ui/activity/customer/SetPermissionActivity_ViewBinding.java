/*
 * Connects SetPermissionActivity's @BindView fields to views found by id in the inflated source
 * view, and nulls them again in unbind. The target is kept only so unbind can clear every field;
 * after that the binding is spent.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SetPermissionActivity_ViewBinding<T extends SetPermissionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetPermissionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at bind time instead
    // of later, when the field is used.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.select_dep_layout = Utils.findRequiredViewAsType(source, R.id.select_dep_layout, "field 'select_dep_layout'", RelativeLayout.class);
    target.select_post_layout = Utils.findRequiredViewAsType(source, R.id.select_post_layout, "field 'select_post_layout'", RelativeLayout.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", EaseImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    target.dep_name = Utils.findRequiredViewAsType(source, R.id.dep_name, "field 'dep_name'", TextView.class);
    target.post_name = Utils.findRequiredViewAsType(source, R.id.post_name, "field 'post_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.top_title = null;
    target.select_dep_layout = null;
    target.select_post_layout = null;
    target.face = null;
    target.name = null;
    target.department = null;
    target.post = null;
    target.dep_name = null;
    target.post_name = null;
  }
}
