/*
 * Implements ButterKnife's Unbinder for CalibrationServiceTwoActivity. The constructor fills its
 * four view fields from a root view, and unbind sets them back to null.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class CalibrationServiceTwoActivity_ViewBinding<T extends CalibrationServiceTwoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CalibrationServiceTwoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so the constructor throws if the layout lacks title, verification,
    // code or service, or holds a different view class at one of those ids. Here code is a
    // TextView, not the EditText used on the first screen.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'verification'", Button.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents unbinding twice: target is cleared last, so a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.verification = null;
    target.code = null;
    target.service = null;

    this.target = null;
  }
}
