// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) charts.PieChart: draws its data set as slices of a circle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IPieDataSet set = mData == null ? null : mData.getDataSetByIndex(0);
        // Null data draws nothing here, where the library shows its no-data text.
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        if (total == 0f) {
            return;
        }
        float r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mCircle.set(cx - r, cy - r, cx + r, cy + r);
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getY()) / total * mPhaseY;
            mSlicePaint.setColor(set.getColor(i));
            // Slices are drawn full to the centre with no hole or labels, unlike the library's
            // default centre hole.
            canvas.drawArc(mCircle, angle, sweep, true, mSlicePaint);
            angle += sweep;
        }
    }
}
