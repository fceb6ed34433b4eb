/*
 * Binds the required title and rv_list views of PermissionAssignmentActivity into its fields and
 * throws if either is missing or of another type. unbind nulls those fields and then the target,
 * so a second unbind throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class PermissionAssignmentActivity_ViewBinding<T extends PermissionAssignmentActivity> implements Unbinder {
  /**
   * Null after unbind, which marks the binding as released.
   */
  protected T target;

  @UiThread
  public PermissionAssignmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'swipeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.swipeRecyclerView = null;

    this.target = null;
  }
}
