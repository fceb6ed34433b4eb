/*
 * Binds the four view fields of AddApprovalStepActivity from its inflated layout and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type. unbind
 * nulls the fields and the stored target, so a second call to it throws.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class AddApprovalStepActivity_ViewBinding<T extends AddApprovalStepActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddApprovalStepActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.step_name = Utils.findRequiredViewAsType(source, R.id.step_name, "field 'step_name'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard turns a repeated unbind into an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.step_name = null;
    target.name = null;
    target.delete = null;

    // Dropping the reference lets the activity be collected and arms the guard above.
    this.target = null;
  }
}
