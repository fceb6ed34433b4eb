/*
 * Assigns PkTypeActivity's two type lists and its add button from the source view when
 * constructed, and sets them to null on unbind. A missing or mistyped view makes
 * findRequiredViewAsType raise an error.
 */
package com.dallevo.wiiwork.ui.activity.pk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyListview;

public class PkTypeActivity_ViewBinding<T extends PkTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PkTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.system_list = Utils.findRequiredViewAsType(source, R.id.system_list, "field 'system_list'", MyListview.class);
    target.custom_list = Utils.findRequiredViewAsType(source, R.id.custom_list, "field 'custom_list'", MyListview.class);
    target.button_add = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'button_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.system_list = null;
    target.custom_list = null;
    target.button_add = null;

    // Releasing the reference lets the activity be collected.
    this.target = null;
  }
}
