/*
 * Binds PromptSuccessActivity's title bar field from the inflated layout and fails at once if the
 * view with that id is missing or is not a TopBarView. unbind clears the field and the target, and
 * it throws if it is called twice.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class PromptSuccessActivity_ViewBinding<T extends PromptSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PromptSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;

    this.target = null;
  }
}
