/*
 * Connects the fragment's bound view fields to views found by id inside its inflated layout, and
 * clears them again later. The constructor must run on the UI thread with the fragment's root
 * view, and each lookup throws if its id is missing or the view has another type. unbind nulls
 * every field once; a second call throws because target is already null.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dallevo.wiiwork.R;

public class DayAttendanceFragment_ViewBinding<T extends DayAttendanceFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public DayAttendanceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument names the field in the exception message when the view cannot be found
    // or cast.
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.zhengchang = Utils.findRequiredViewAsType(source, R.id.zhengchang, "field 'zhengchang'", TextView.class);
    target.qingjiarenshu = Utils.findRequiredViewAsType(source, R.id.qingjiarenshu, "field 'qingjiarenshu'", TextView.class);
    target.late = Utils.findRequiredViewAsType(source, R.id.late, "field 'late'", TextView.class);
    target.waiqing = Utils.findRequiredViewAsType(source, R.id.waiqing, "field 'waiqing'", TextView.class);
    target.absenceCount = Utils.findRequiredViewAsType(source, R.id.absenceCount, "field 'absenceCount'", TextView.class);
    target.attendance_day = Utils.findRequiredViewAsType(source, R.id.attendance_day, "field 'attendance_day'", TextView.class);
    target.unSign = Utils.findRequiredViewAsType(source, R.id.unSign, "field 'unSign'", TextView.class);
    target.unSignOff = Utils.findRequiredViewAsType(source, R.id.unSignOff, "field 'unSignOff'", TextView.class);
    target.noRule = Utils.findRequiredViewAsType(source, R.id.noRule, "field 'noRule'", TextView.class);
    target.noSign = Utils.findRequiredViewAsType(source, R.id.noSign, "field 'noSign'", TextView.class);
    target.evection = Utils.findRequiredViewAsType(source, R.id.evection, "field 'evection'", TextView.class);
    // The chart field name differs from its id chart1: the lookup uses the id, while the message
    // names field mChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. After this check, the fragment's views are released before
    // the reference itself is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.department = null;
    target.zhengchang = null;
    target.qingjiarenshu = null;
    target.late = null;
    target.waiqing = null;
    target.absenceCount = null;
    target.attendance_day = null;
    target.unSign = null;
    target.unSignOff = null;
    target.noRule = null;
    target.noSign = null;
    target.evection = null;
    target.mChart = null;

    this.target = null;
  }
}
