/*
 * Binds the title bar and tab strip views of the employee selection activity to its fields, and
 * clears them on unbind.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectEmployeeSingleByCrmActivity_ViewBinding<T extends SelectEmployeeSingleByCrmActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectEmployeeSingleByCrmActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its view id is absent from source.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.tabs = null;

    this.target = null;
  }
}
