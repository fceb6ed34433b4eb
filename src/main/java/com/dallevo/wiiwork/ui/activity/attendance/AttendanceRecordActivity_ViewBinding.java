/*
 * Binds the title bar and the record list of the attendance record screen to the activity's fields
 * by resource id, and clears both fields on unbind. A second unbind throws because the target is
 * already null.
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

public class AttendanceRecordActivity_ViewBinding<T extends AttendanceRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AttendanceRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar comes from id title; a missing view or a wrong class makes the required lookup
    // throw.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.records_lists = Utils.findRequiredViewAsType(source, R.id.records_lists, "field 'records_lists'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.records_lists = null;

    this.target = null;
  }
}
