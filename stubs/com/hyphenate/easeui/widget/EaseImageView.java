// Stand-in for the EaseUI kit's EaseImageView: an ImageView clipped to a circle (shape type 1), with a border.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EaseImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private int shapeType;
    private int borderWidth;
    private int borderColor = Color.WHITE;

    public EaseImageView(Context context) {
        super(context);
    }

    /**
     * Unlike EaseUI's EaseImageView, which reads its shape type, border width and border color
     * from XML attributes, this stub ignores attrs. These values stay at their defaults until the
     * setters are called.
     */
    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1 draws the image in a circle; other values draw it as a plain ImageView. */
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapeType != 1) {
            super.onDraw(canvas);
            return;
        }
        float half = borderWidth / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = Math.min(rect.width(), rect.height()) / 2;
        clip.reset();
        clip.addCircle(rect.centerX(), rect.centerY(), radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, borderPaint);
        }
    }
}
