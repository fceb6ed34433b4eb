/*
 * Binds VerificationActivity's top_title, verification button and code field. The constructor
 * looks each up in the source view by id and expected type. unbind nulls all three and the target,
 * so the activity stops holding the views.
 */
package com.dallevo.wiiwork.ui.activity.wages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class VerificationActivity_ViewBinding<T extends VerificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view is of another type, naming the field in
    // the error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'verification'", Button.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.verification = null;
    target.code = null;

    this.target = null;
  }
}
