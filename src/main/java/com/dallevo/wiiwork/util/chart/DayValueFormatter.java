/*
 * Formats x-axis values of a month chart as the day number followed by 日.
 */
package com.dallevo.wiiwork.util.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Labels the x axis of a month chart with the day of the month.
 */
public class DayValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Rounds to the nearest day, so 14.6 reads "15日".
        return Math.round(value) + "日";
    }

    /**
     * No decimals are asked for, as labels are whole days.
     */
    public int getDecimalDigits() {
        return 0;
    }
}
