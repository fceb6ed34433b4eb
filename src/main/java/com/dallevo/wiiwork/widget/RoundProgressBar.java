/*
 * Draws a grey full ring with a coloured arc over it, and the whole percentage in the middle. The
 * setters are synchronized and use postInvalidate, so they can be called from threads other than
 * the UI thread; each redraw recomputes the geometry from the current size and padding.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with progress / max, with the percentage in the middle.
 */
public class RoundProgressBar extends View {

    private static final int DEFAULT_SIZE_DP = 120;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always at least 1, because setMax refuses lower values; this keeps the divisions in onDraw
     * from dividing by zero.
     */
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#1E88E5"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public synchronized int getMax() {
        return max;
    }

    /** A max below 1 is ignored. */
    public synchronized void setMax(int max) {
        if (max > 0) {
            this.max = max;
            postInvalidate();
        }
    }

    public synchronized int getProgress() {
        return progress;
    }

    /** Kept within 0..max. */
    public synchronized void setProgress(int progress) {
        // Example: with max 100, -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(max, progress));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 120 dp; on a screen of density 2 that is 240 px.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        // The height is limited to the width so the view stays square: an exact width of 200 px
        // gives a height of min(240, 200) = 200.
        int height = resolveSize(Math.min(size, width), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * half;
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // An angle of 0 points right, so -90 starts the arc at the top. Progress 25 of 100 sweeps
        // 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
        // The integer cast truncates, so 2 of 3 shows 66%.
        String percent = (int) (100f * progress / max) + "%";
        // The ascent is negative, so adding half of (descent + ascent) centres the text's height
        // on cy rather than its baseline.
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(percent, cx, textY, textPaint);
    }
}
