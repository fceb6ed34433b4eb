/*
 * Connects the title bar and list fields of MonthsActivity to views in an inflated layout, and
 * clears them again on unbind.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class MonthsActivity_ViewBinding<T extends MonthsActivity> implements Unbinder {
  protected T target;

  /**
   * Each id is looked up in source and cast to the field's type. A missing or wrongly typed view
   * throws, and the quoted field name appears in the message.
   */
  @UiThread
  public MonthsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  /**
   * Nulls both bound fields and the target. A second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.list = null;

    this.target = null;
  }
}
