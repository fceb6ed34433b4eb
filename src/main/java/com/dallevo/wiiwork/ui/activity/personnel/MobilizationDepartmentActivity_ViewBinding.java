/*
 * Connects the department-transfer screen's eleven views to the fields of its activity and later
 * disconnects them. The constructor resolves each view by id inside the source view and stores it
 * on the target. It throws if a required view is absent or has another type, so the source must
 * contain all of them. unbind clears every field it set and forgets the target, and calling it a
 * second time throws IllegalStateException because target is then null.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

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

public class MobilizationDepartmentActivity_ViewBinding<T extends MobilizationDepartmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MobilizationDepartmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups are independent of each other, so their order carries no meaning; only the id and
    // expected type of each must match the layout.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.select_dep_layout = Utils.findRequiredViewAsType(source, R.id.select_dep_layout, "field 'select_dep_layout'", RelativeLayout.class);
    target.select_post_layout = Utils.findRequiredViewAsType(source, R.id.select_post_layout, "field 'select_post_layout'", RelativeLayout.class);
    target.select_title_layout = Utils.findRequiredViewAsType(source, R.id.select_title_layout, "field 'select_title_layout'", RelativeLayout.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", EaseImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    target.dep_name = Utils.findRequiredViewAsType(source, R.id.dep_name, "field 'dep_name'", TextView.class);
    target.post_name = Utils.findRequiredViewAsType(source, R.id.post_name, "field 'post_name'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.select_dep_layout = null;
    target.select_post_layout = null;
    target.select_title_layout = null;
    target.face = null;
    target.name = null;
    target.department = null;
    target.post = null;
    target.dep_name = null;
    target.post_name = null;
    target.title_name = null;

    // Clearing the target last is what lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
