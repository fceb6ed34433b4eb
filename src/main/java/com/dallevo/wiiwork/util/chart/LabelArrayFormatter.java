/*
 * Maps x-axis positions to entries of a label array given once at construction, rounding each
 * position to an index.
 */
package com.dallevo.wiiwork.util.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Labels the x axis with labels[x]; x values outside the array get no label.
 */
public class LabelArrayFormatter implements IAxisValueFormatter {

    /**
     * The array is kept, not copied, so later changes to it show in the labels; it must not be
     * null.
     */
    private final String[] labels;

    public LabelArrayFormatter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        // Rounding lets 1.6 show labels[2]; with three labels, 3 or -1 give "".
        return index >= 0 && index < labels.length ? labels[index] : "";
    }

    public int getDecimalDigits() {
        return 0;
    }
}
