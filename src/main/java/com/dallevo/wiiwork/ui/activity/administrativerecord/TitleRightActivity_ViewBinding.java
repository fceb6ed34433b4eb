/*
 * Binds the two TextView fields of a TitleRightActivity to views found under a source view, and
 * clears those fields again when unbind is called.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class TitleRightActivity_ViewBinding<T extends TitleRightActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TitleRightActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not a TextView, so the
    // source must contain both ids.
    target.addCommend = Utils.findRequiredViewAsType(source, R.id.addCommend, "field 'addCommend'", TextView.class);
    target.addPunish = Utils.findRequiredViewAsType(source, R.id.addPunish, "field 'addPunish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addCommend = null;
    target.addPunish = null;

    this.target = null;
  }
}
