/*
 * Binds the three view fields of an UpdateTaskProcessingActivity from a root view and clears them
 * again on unbind. The constructor looks up each view by id and checks its type, throwing if one
 * is missing. unbind nulls the fields and its own target reference.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

public class UpdateTaskProcessingActivity_ViewBinding<T extends UpdateTaskProcessingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpdateTaskProcessingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
    target.decript = Utils.findRequiredViewAsType(source, R.id.decript, "field 'decript'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.images_layout = null;
    target.decript = null;

    this.target = null;
  }
}
