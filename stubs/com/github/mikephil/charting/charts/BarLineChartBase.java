// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) charts.BarLineChartBase: axes, grid, labels, legend, tap and drag.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected int mMaxVisibleCount = 100;
    /**
     * These scale flags and mPinchZoom are only stored and no gesture here reads them, so this
     * chart never zooms. The library zooms on pinch when scaling is enabled.
     */
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoom;
    protected boolean mDragEnabled = true;
    protected boolean mDrawGridBackground;
    protected OnChartGestureListener mGestureListener;

    /** The drawing area and the value range shown in it, set at each draw. */
    protected final RectF mContent = new RectF();
    protected float mXMin, mXMax, mYMin, mYMax;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestures;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(e, ChartTouchListener.ChartGesture.NONE);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mGestureListener != null) {
                    mGestureListener.onChartSingleTapped(e);
                }
                select(e.getX());
                return true;
            }

            // Here a double tap only notifies the listener, whereas the library by default also
            // zooms in on a double tap.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mGestureListener != null) {
                    mGestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mGestureListener != null) {
                    mGestureListener.onChartLongPressed(e);
                }
            }

            // Drags move the view only along x here. In the library, a chart zoomed along y can
            // also be panned along y.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!mDragEnabled) {
                    return false;
                }
                mViewPortHandler.getMatrixTouch().postTranslate(-dx, 0);
                invalidate();
                if (mGestureListener != null) {
                    mGestureListener.onChartTranslate(e2, -dx, -dy);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (mGestureListener != null) {
                    mGestureListener.onChartFling(e1, e2, vx, vy);
                }
                return true;
            }
        });
        // Right-axis grid lines are off by default in this stub. In the library both y axes draw
        // grid lines unless that is turned off.
        mAxisRight.setDrawGridLines(false);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Values are written next to the points only while fewer entries than this are in view. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        boolean handled = mGestures.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mGestureListener != null) {
            mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.NONE);
        }
        return handled;
    }

    /** Extra x room on each side of the data, in x units. */
    protected float xPadding() {
        return 0f;
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeRanges();
        float labelHeight = dp(mXAxis.getTextSize()) + dp(6);
        float legendHeight = mLegend.isEnabled() ? dp(mLegend.getTextSize()) + dp(8) : 0;
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float left = mAxisLeft.isEnabled() ? mTextPaint.measureText(mAxisLeft.getFormattedLabel(mYMax)) + dp(10) : dp(10);
        float right = mAxisRight.isEnabled() ? mTextPaint.measureText(mAxisRight.getFormattedLabel(mYMax)) + dp(10) : dp(10);
        boolean labelsTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float top = dp(10) + (mXAxis.isEnabled() && labelsTop ? labelHeight : 0);
        float bottom = getHeight() - dp(6) - legendHeight - (mXAxis.isEnabled() && !labelsTop ? labelHeight : 0);
        mContent.set(getPaddingLeft() + left, getPaddingTop() + top, getWidth() - getPaddingRight() - right,
                bottom - getPaddingBottom());
        clampTranslation();

        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mLinePaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas, labelsTop, labelHeight);

        canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        drawValues(canvas);
        canvas.restore();
        drawLegend(canvas, legendHeight);
    }

    private void computeRanges() {
        float pad = xPadding();
        mXMin = mData.getXMin() - pad;
        mXMax = mData.getXMax() + pad;
        if (mXMax <= mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        // One y range serves both axes here, taken from the left axis unless only the right one is
        // enabled, while the library gives each axis its own range from the data sets that depend
        // on it. Without a custom minimum, data spanning 20 to 80 gives 0 to 86 here (the minimum
        // of 0 and the data minimum, then the top widened by a tenth of the span), where the
        // library gives 14 to 86 by default. A custom axis maximum is not used here, while the
        // library honours it.
        mYMin = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? axisMin(mAxisLeft) : axisMin(mAxisRight);
        mYMax = mData.getYMax();
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
        mYMax += (mYMax - mYMin) * 0.1f;
    }

    private float axisMin(YAxis axis) {
        return axis.isAxisMinCustom() ? axis.getAxisMinimum() : Math.min(0f, mData.getYMin());
    }

    private float[] matrixValues() {
        float[] v = new float[9];
        mViewPortHandler.getMatrixTouch().getValues(v);
        return v;
    }

    /** Keeps the scrolled content inside the drawing area. */
    private void clampTranslation() {
        Matrix m = mViewPortHandler.getMatrixTouch();
        float[] v = matrixValues();
        float scale = Math.max(1f, v[Matrix.MSCALE_X]);
        float minTrans = -(scale - 1f) * mContent.width();
        float trans = Math.max(minTrans, Math.min(0f, v[Matrix.MTRANS_X]));
        m.setScale(scale, 1f);
        m.postTranslate(trans, 0f);
    }

    protected float toPixelX(float x) {
        float[] v = matrixValues();
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width() * v[Matrix.MSCALE_X]
                + v[Matrix.MTRANS_X];
    }

    protected float toPixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height() * mPhaseY;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        float step = axis.labelStep(mYMax - mYMin);
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(0.5f));
        for (float y = (float) Math.ceil(mYMin / step) * step; y <= mYMax; y += step) {
            float py = mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(Color.LTGRAY);
                canvas.drawLine(mContent.left, py, mContent.right, py, mLinePaint);
            }
            canvas.drawText(axis.getFormattedLabel(y), leftSide ? mContent.left - dp(5) : mContent.right + dp(5),
                    py + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
        if (axis.isDrawZeroLineEnabled() && mYMin < 0 && mYMax > 0) {
            mLinePaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, toPixelY(0), mContent.right, toPixelY(0), mLinePaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(Color.GRAY);
            float x = leftSide ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean labelsTop, float labelHeight) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float scale = matrixValues()[Matrix.MSCALE_X];
        float step = mXAxis.labelStep((mXMax - mXMin) / Math.max(1f, scale));
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(0.5f));
        float textY = labelsTop ? mContent.top - dp(5) : mContent.bottom + labelHeight - dp(4);
        for (float x = (float) Math.ceil(mXMin / step) * step; x <= mXMax; x += step) {
            float px = toPixelX(x);
            if (px < mContent.left - 1 || px > mContent.right + 1) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(Color.LTGRAY);
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mLinePaint);
            }
            canvas.drawText(mXAxis.getFormattedLabel(x), px, textY, mTextPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(Color.GRAY);
            float y = labelsTop ? mContent.top : mContent.bottom;
            canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
        }
    }

    private void drawValues(Canvas canvas) {
        float scale = matrixValues()[Matrix.MSCALE_X];
        if (mData.getEntryCount() >= mMaxVisibleCount * scale) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(d);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            IValueFormatter formatter = set.getValueFormatter();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, d, mViewPortHandler)
                        : String.valueOf(e.getY());
                mTextPaint.setColor(set.getColor(i));
                canvas.drawText(text, toPixelX(e.getX()), toPixelY(e.getY()) - dp(4), mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, float legendHeight) {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) {
            return;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = mContent.left;
        float y = getHeight() - getPaddingBottom() - legendHeight / 2f;
        float form = dp(8);
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(d);
            // The legend takes only each data set's first color here, while the library shows one
            // form for each color of a multi-colored set.
            mLinePaint.setColor(set.getColor(0));
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mLinePaint.setStyle(Paint.Style.STROKE);
                mLinePaint.setStrokeWidth(dp(3));
                canvas.drawLine(x, y, x + form, y, mLinePaint);
            } else {
                mLinePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, y - form / 2, x + form, y + form / 2, mLinePaint);
            }
            x += form + dp(4);
            canvas.drawText(set.getLabel(), x, y + mTextPaint.getTextSize() / 3f, mTextPaint);
            x += mTextPaint.measureText(set.getLabel()) + dp(10);
        }
    }

    /** Picks the entry nearest to the tapped x and tells the selection listener. */
    private void select(float touchX) {
        // No highlight is drawn here, and tapping the selected entry again selects it again. The
        // library draws the highlight and clears the selection, calling onNothingSelected, when
        // the same value is tapped twice.
        if (mSelectionListener == null || mData == null || mContent.isEmpty()) {
            return;
        }
        Entry best = null;
        int bestSet = -1;
        float bestDistance = dp(30);
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(toPixelX(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                    bestSet = d;
                }
            }
        }
        if (best == null) {
            mSelectionListener.onNothingSelected();
        } else {
            mSelectionListener.onValueSelected(best, new Highlight(best.getX(), best.getY(), bestSet));
        }
    }
}
