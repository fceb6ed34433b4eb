/*
 * Butter Knife binding for CustomerFollowActivity. The constructor looks up the tabs RadioGroup,
 * the toolbar and the title TextView by id in the source view and stores them in the activity's
 * fields, and unbind clears those fields and the target.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class CustomerFollowActivity_ViewBinding<T extends CustomerFollowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerFollowActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.toolbar = null;
    target.title_name = null;

    this.target = null;
  }
}
