/*
 * Binds FreezingReasonActivity's top bar and reason field to views in the given layout by id,
 * failing with the field name when either view is missing or has the wrong type. unbind nulls both
 * fields and the target, and a second call throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class FreezingReasonActivity_ViewBinding<T extends FreezingReasonActivity> implements Unbinder {
  protected T target;

  /**
   * source must already contain both ids.
   */
  @UiThread
  public FreezingReasonActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.reason = null;

    this.target = null;
  }
}
