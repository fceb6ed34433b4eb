/*
 * Butter Knife binding that fills the dialog text view and the side bar from the inflated view and
 * nulls them again on unbind.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.SideBar;

public class SelectContactSingleActivity_ViewBinding<T extends SelectContactSingleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectContactSingleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialog = null;
    target.sideBar = null;

    this.target = null;
  }
}
