/*
 * Connects DepartureActivity's title bar, reason field and name text to their views under the
 * given root, and clears those fields again when unbind is called.
 */
package com.dallevo.wiiwork.ui.activity.employee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class DepartureActivity_ViewBinding<T extends DepartureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DepartureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, so a
    // layout mismatch fails as soon as binding happens.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.reasons = Utils.findRequiredViewAsType(source, R.id.reasons, "field 'reasons'", EditText.class);
    target.employee_name = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'employee_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.reasons = null;
    target.employee_name = null;

    // Clearing target is what makes a repeat call hit the check above.
    this.target = null;
  }
}
