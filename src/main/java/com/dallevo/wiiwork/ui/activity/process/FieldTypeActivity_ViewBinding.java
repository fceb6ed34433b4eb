/*
 * Binds FieldTypeActivity's top_title and contacts_list fields to views found by id under the
 * given source view, and clears them again on unbind.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class FieldTypeActivity_ViewBinding<T extends FieldTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FieldTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name goes into that error message.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.contacts_list = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contacts_list'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.contacts_list = null;

    this.target = null;
  }
}
