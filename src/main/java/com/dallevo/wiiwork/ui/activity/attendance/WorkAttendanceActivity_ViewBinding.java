/*
 * Binds the thirteen view fields of a WorkAttendanceActivity from a root view and clears them
 * again. The constructor looks up each id under source and stores the typed view in the matching
 * field, and unbind() sets them all to null and drops its target, so each binding can be unbound
 * only once.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class WorkAttendanceActivity_ViewBinding<T extends WorkAttendanceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a repeated call.
   */
  protected T target;

  @UiThread
  public WorkAttendanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, so the layout must contain all thirteen ids; the text argument names the field in that
    // error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.daka_layout = Utils.findRequiredViewAsType(source, R.id.daka_layout, "field 'daka_layout'", LinearLayout.class);
    target.waiqin_layout = Utils.findRequiredViewAsType(source, R.id.waiqin_layout, "field 'waiqin_layout'", LinearLayout.class);
    target.qingjia_layout = Utils.findRequiredViewAsType(source, R.id.qingjia_layout, "field 'qingjia_layout'", LinearLayout.class);
    target.buka_layout = Utils.findRequiredViewAsType(source, R.id.buka_layout, "field 'buka_layout'", LinearLayout.class);
    target.Record_layout = Utils.findRequiredViewAsType(source, R.id.Record_layout, "field 'Record_layout'", LinearLayout.class);
    target.ranking_layout = Utils.findRequiredViewAsType(source, R.id.ranking_layout, "field 'ranking_layout'", LinearLayout.class);
    target.my_leave_clock = Utils.findRequiredViewAsType(source, R.id.my_leave_clock, "field 'my_leave_clock'", LinearLayout.class);
    target.goout_apply = Utils.findRequiredViewAsType(source, R.id.goout_apply, "field 'goout_apply'", LinearLayout.class);
    target.chuchai_layout = Utils.findRequiredViewAsType(source, R.id.chuchai_layout, "field 'chuchai_layout'", LinearLayout.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's fields are null, which is what the null check in its
    // timer callback tests.
    target.top_title = null;
    target.daka_layout = null;
    target.waiqin_layout = null;
    target.qingjia_layout = null;
    target.buka_layout = null;
    target.Record_layout = null;
    target.ranking_layout = null;
    target.my_leave_clock = null;
    target.goout_apply = null;
    target.chuchai_layout = null;
    target.week = null;
    target.date = null;
    target.time = null;

    // Clearing target is what makes the next unbind() fail at the check above.
    this.target = null;
  }
}
