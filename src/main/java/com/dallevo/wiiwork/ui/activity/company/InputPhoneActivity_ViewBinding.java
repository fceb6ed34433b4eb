/*
 * Connects the nine view fields of InputPhoneActivity, including the welcome TextView, to the
 * views of an inflated layout, and clears them again. The constructor looks up each view by id
 * with findRequiredViewAsType, which throws at once if a view is missing or has another type.
 * unbind sets every field and the stored target to null, so the activity stops referencing its
 * views.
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
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * T lets the binding serve subclasses of the activity, since it writes only to fields they
 * inherit.
 */
public class InputPhoneActivity_ViewBinding<T extends InputPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InputPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is what Butter Knife puts in its error message when this lookup
    // fails.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.inputPhone, "field 'inputPhone'", ClearEditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.inputCode, "field 'inputCode'", ClearEditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClearEditText.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", ClearEditText.class);
    target.pass_again = Utils.findRequiredViewAsType(source, R.id.pass_again, "field 'pass_again'", ClearEditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", Button.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.company_wellcome = Utils.findRequiredViewAsType(source, R.id.company, "field 'company_wellcome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.inputPhone = null;
    target.inputCode = null;
    target.name = null;
    target.pass = null;
    target.pass_again = null;
    target.code = null;
    target.commit = null;
    target.company_wellcome = null;

    // Clearing target last marks this binding as spent for the check above.
    this.target = null;
  }
}
