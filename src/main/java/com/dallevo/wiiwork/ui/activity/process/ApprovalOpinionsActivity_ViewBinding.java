/*
 * Butter Knife view binding for ApprovalOpinionsActivity: the constructor finds top_title, Reason
 * and images_layout by id in the given root view and assigns them to the activity, and unbind
 * clears those fields again.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

public class ApprovalOpinionsActivity_ViewBinding<T extends ApprovalOpinionsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApprovalOpinionsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in its message.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.Reason = Utils.findRequiredViewAsType(source, R.id.Reason, "field 'Reason'", EditText.class);
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.Reason = null;
    target.images_layout = null;

    this.target = null;
  }
}
