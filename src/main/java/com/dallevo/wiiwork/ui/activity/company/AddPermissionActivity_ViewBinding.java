/*
 * Connects AddPermissionActivity's annotated fields to views in the inflated layout. The
 * constructor looks up each view id in the source view and assigns it to the matching field.
 * unbind clears those fields and the target again, and it may run only once.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class AddPermissionActivity_ViewBinding<T extends AddPermissionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddPermissionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type. The
    // quoted field name identifies the field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.edit_permission = Utils.findRequiredViewAsType(source, R.id.edit_permission, "field 'edit_permission'", LinearLayout.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.img, "field 'face'", EaseImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.departmentName, "field 'departmentName'", TextView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'swipeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.edit_permission = null;
    target.face = null;
    target.name = null;
    target.departmentName = null;
    target.swipeRecyclerView = null;

    // Clearing target is what marks the binding as released for the check above.
    this.target = null;
  }
}
