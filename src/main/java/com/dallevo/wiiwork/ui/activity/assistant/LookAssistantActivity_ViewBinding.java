/*
 * Assigns LookAssistantActivity's four annotated view fields from a given view tree and clears
 * them again in unbind. The constructor must run on the UI thread before the fields are used, and
 * unbind can succeed only once.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class LookAssistantActivity_ViewBinding<T extends LookAssistantActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LookAssistantActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so the layout must hold all four ids.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.contant = Utils.findRequiredViewAsType(source, R.id.contant, "field 'contant'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, which makes unbind a one-shot call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.title1 = null;
    target.time = null;
    target.contant = null;

    // Dropping the target last releases the activity only after its view fields are cleared.
    this.target = null;
  }
}
