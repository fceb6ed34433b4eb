// Stand-in for ProgressRoundButton (com.xiaochen.progressroundbutton) AnimButtonLayout: a rounded button view that shows a text and, while downloading, its progress.
package com.xiaochen.progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AnimButtonLayout extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float buttonRadius;
    private String currentText = "";
    private int state;
    private int progress;

    public AnimButtonLayout(Context context) {
        this(context, null);
    }

    public AnimButtonLayout(Context context, AttributeSet attrs) {
        // The attributes reach only View, so colors, radius and text size set in layout XML are
        // ignored here; the library's button reads them from its own styleable attributes.
        super(context, attrs);
        paint.setColor(0xFF6699FF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics()));
    }

    public void setButtonRadius(float buttonRadius) {
        this.buttonRadius = buttonRadius;
    }

    public void setCurrentText(String text) {
        currentText = text == null ? "" : text;
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    /** 0 normal, 1 downloading, 2 installing. */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    /** Shows text followed by the progress in percent (0 to 100). */
    public void setProgressText(String text, int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        currentText = text + this.progress + "%";
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Draws no shadow and runs no press animation, both of which the library's AnimButtonLayout
     * adds around its progress button.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(rect, buttonRadius, buttonRadius, paint);
        if (state == 1) {
            int alpha = paint.getAlpha();
            paint.setAlpha(alpha / 2);
            canvas.save();
            canvas.clipRect(rect.left + rect.width() * progress / 100f, rect.top, rect.right, rect.bottom);
            canvas.drawRoundRect(rect, buttonRadius, buttonRadius, paint);
            canvas.restore();
            paint.setAlpha(alpha);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(currentText, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
