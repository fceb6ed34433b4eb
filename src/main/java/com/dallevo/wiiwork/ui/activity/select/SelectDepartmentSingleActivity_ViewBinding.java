/*
 * Binds the activity's title bar and tab list to its fields on creation and sets them back to null
 * on unbind.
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

public class SelectDepartmentSingleActivity_ViewBinding<T extends SelectDepartmentSingleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectDepartmentSingleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the view or it has a different type, naming the field
    // in the message.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.tabs = null;

    this.target = null;
  }
}
