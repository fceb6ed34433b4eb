/*
 * Formats a chart value for display as a rounded whole number, for charts whose values are counts.
 */
package com.dallevo.wiiwork.util.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Shows a chart value as a whole count.
 */
public class CountValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Math.round on a float rounds half up: 2.5 gives "3", 2.4 gives "2", and -2.5 gives "-2".
        return String.valueOf(Math.round(value));
    }
}
