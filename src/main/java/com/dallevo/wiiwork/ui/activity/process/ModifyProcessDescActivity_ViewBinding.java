/*
 * Binds ModifyProcessDescActivity's top_title and process_desc fields to views found by id under
 * the source view, and sets them back to null on unbind.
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

public class ModifyProcessDescActivity_ViewBinding<T extends ModifyProcessDescActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyProcessDescActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has a different type, and names the field in the
    // error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.process_desc = Utils.findRequiredViewAsType(source, R.id.process_desc, "field 'process_desc'", EditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.process_desc = null;

    this.target = null;
  }
}
