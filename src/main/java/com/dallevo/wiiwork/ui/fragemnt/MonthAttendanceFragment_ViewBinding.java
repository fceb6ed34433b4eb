/*
 * Connects MonthAttendanceFragment's view fields to the views of an inflated layout and releases
 * them later. The constructor looks up each id in the source view and assigns the result to the
 * matching field. unbind sets every one of those fields back to null and then drops its own
 * target, so it can succeed only once.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dallevo.wiiwork.R;

/**
 * The type parameter lets a subclass of the fragment reuse this binding for the inherited fields.
 */
public class MonthAttendanceFragment_ViewBinding<T extends MonthAttendanceFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which unbind then uses as its guard.
   */
  protected T target;

  @UiThread
  public MonthAttendanceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Finds each id inside source and casts the view to the given class. The quoted field
    // description goes into the error that is thrown when the view is missing or of the wrong
    // type, so a bad layout fails here and not later in use.
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.attendance_day = Utils.findRequiredViewAsType(source, R.id.attendance_day, "field 'attendance_day'", TextView.class);
    target.mChart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart1'", LineChart.class);
    target.mChart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'mChart2'", LineChart.class);
    target.mChart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'mChart3'", LineChart.class);
    target.mChart4 = Utils.findRequiredViewAsType(source, R.id.chart4, "field 'mChart4'", LineChart.class);
    target.mChart5 = Utils.findRequiredViewAsType(source, R.id.chart5, "field 'mChart5'", LineChart.class);
    target.mChart6 = Utils.findRequiredViewAsType(source, R.id.chart6, "field 'mChart6'", LineChart.class);
    target.mChart7 = Utils.findRequiredViewAsType(source, R.id.chart7, "field 'mChart7'", LineChart.class);
    target.mChart8 = Utils.findRequiredViewAsType(source, R.id.chart8, "field 'mChart8'", LineChart.class);
    target.mChart9 = Utils.findRequiredViewAsType(source, R.id.chart9, "field 'mChart9'", LineChart.class);
    target.mChart10 = Utils.findRequiredViewAsType(source, R.id.chart10, "field 'mChart10'", LineChart.class);
    target.chart1_layout = Utils.findRequiredViewAsType(source, R.id.chart1_layout, "field 'chart1_layout'", LinearLayout.class);
    target.chart2_layout = Utils.findRequiredViewAsType(source, R.id.chart2_layout, "field 'chart2_layout'", LinearLayout.class);
    target.chart3_layout = Utils.findRequiredViewAsType(source, R.id.chart3_layout, "field 'chart3_layout'", LinearLayout.class);
    target.chart4_layout = Utils.findRequiredViewAsType(source, R.id.chart4_layout, "field 'chart4_layout'", LinearLayout.class);
    target.chart5_layout = Utils.findRequiredViewAsType(source, R.id.chart5_layout, "field 'chart5_layout'", LinearLayout.class);
    target.chart6_layout = Utils.findRequiredViewAsType(source, R.id.chart6_layout, "field 'chart6_layout'", LinearLayout.class);
    target.chart7_layout = Utils.findRequiredViewAsType(source, R.id.chart7_layout, "field 'chart7_layout'", LinearLayout.class);
    target.chart8_layout = Utils.findRequiredViewAsType(source, R.id.chart8_layout, "field 'chart8_layout'", LinearLayout.class);
    target.chart9_layout = Utils.findRequiredViewAsType(source, R.id.chart9_layout, "field 'chart9_layout'", LinearLayout.class);
    target.chart10_layout = Utils.findRequiredViewAsType(source, R.id.chart10_layout, "field 'chart10_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields leaves the fragment with no references to the old views after unbind.
    target.department = null;
    target.attendance_day = null;
    target.mChart1 = null;
    target.mChart2 = null;
    target.mChart3 = null;
    target.mChart4 = null;
    target.mChart5 = null;
    target.mChart6 = null;
    target.mChart7 = null;
    target.mChart8 = null;
    target.mChart9 = null;
    target.mChart10 = null;
    target.chart1_layout = null;
    target.chart2_layout = null;
    target.chart3_layout = null;
    target.chart4_layout = null;
    target.chart5_layout = null;
    target.chart6_layout = null;
    target.chart7_layout = null;
    target.chart8_layout = null;
    target.chart9_layout = null;
    target.chart10_layout = null;

    // Drops the fragment reference so a repeated unbind hits the check above.
    this.target = null;
  }
}
