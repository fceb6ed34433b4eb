/*
 * Binds the four view fields of LeaveManagementActivity by id and type from source in the
 * constructor, and unbind clears them again. Calling unbind a second time throws, because target
 * is already null by then.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class LeaveManagementActivity_ViewBinding<T extends LeaveManagementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaveManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.leave_Type = Utils.findRequiredViewAsType(source, R.id.leave_Type, "field 'leave_Type'", TextView.class);
    target.leave_day = Utils.findRequiredViewAsType(source, R.id.leave_day, "field 'leave_day'", TextView.class);
    // initData later reassigns recyclerView with findViewById for the same id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.leave_Type = null;
    target.leave_day = null;
    target.recyclerView = null;

    this.target = null;
  }
}
