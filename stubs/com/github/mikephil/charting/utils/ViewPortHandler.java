// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) utils.ViewPortHandler: the chart's zoom/scroll matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class ViewPortHandler {
    private final Matrix matrixTouch = new Matrix();

    /** Zoom and scroll of the chart content; scale x and translation x are applied when drawing. */
    public Matrix getMatrixTouch() {
        return matrixTouch;
    }
}
