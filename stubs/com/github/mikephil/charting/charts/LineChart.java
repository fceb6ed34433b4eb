// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) charts.LineChart: draws its line data sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            // Entries are copied and sorted by x on every draw in this stub, while the library
            // does not sort and expects entries already in x order.
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < set.getEntryCount(); i++) {
                entries.add(set.getEntryForIndex(i));
            }
            // lines join the points from left to right
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Float.compare(a.getX(), b.getX());
                }
            });
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = toPixelX(entries.get(i).getX());
                float y = toPixelY(entries.get(i).getY());
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, set, line, entries);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            // The whole line takes the first colour here, while the library draws each segment in
            // its own colour when a set has several colours.
            mPaint.setColor(set.getColor(0));
            mPaint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(line, mPaint);
            mPaint.setPathEffect(null);

            float radius = dp(set.getCircleRadius());
            for (Entry e : entries) {
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY());
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, mPaint);
                }
            }
        }
    }

    private void drawFill(Canvas canvas, ILineDataSet set, Path line, List<Entry> entries) {
        Path fill = new Path(line);
        float bottom = toPixelY(Math.max(0f, mYMin));
        fill.lineTo(toPixelX(entries.get(entries.size() - 1).getX()), bottom);
        fill.lineTo(toPixelX(entries.get(0).getX()), bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        canvas.save();
        canvas.clipPath(fill);
        if (drawable != null) {
            drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
            drawable.draw(canvas);
        } else {
            canvas.drawColor((set.getFillColor() & 0x00FFFFFF) | 0x55000000);
        }
        canvas.restore();
    }
}
