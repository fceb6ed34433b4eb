/*
 * Binds the four required views of PermissionAssignment2Activity into its fields by id and clears
 * them again. The constructor looks up title, rv_list, check_layout and finish in the source view,
 * and findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in
 * the message. unbind nulls the same fields and then the target, so a second call throws
 * IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class PermissionAssignment2Activity_ViewBinding<T extends PermissionAssignment2Activity> implements Unbinder {
  /**
   * Null after unbind, which marks the binding as released.
   */
  protected T target;

  @UiThread
  public PermissionAssignment2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'swipeRecyclerView'", RecyclerView.class);
    target.check_layout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'check_layout'", CheckBox.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.swipeRecyclerView = null;
    target.check_layout = null;
    target.finish = null;

    this.target = null;
  }
}
