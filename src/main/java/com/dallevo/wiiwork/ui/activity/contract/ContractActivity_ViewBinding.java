/*
 * Butter Knife binding for ContractActivity: the constructor finds the toolbar, title and tab
 * group in the source view and assigns them to the activity's fields, failing when a view is
 * missing or of the wrong type. unbind clears those fields and the target.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

@SuppressWarnings("unchecked")
public class ContractActivity_ViewBinding<T extends ContractActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContractActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title_name = null;
    target.tabs = null;

    // Clearing the target is what lets a repeated unbind be detected above.
    this.target = null;
  }
}
