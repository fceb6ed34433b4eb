/*
 * Draws an image resource centered horizontally just below a line, the same placement as
 * BitmapSpan, but sets the paint's color first when a nonzero color is given and restores it
 * afterwards. ColorDayDecorator creates it with its stored color and resource id. The bitmap is
 * decoded from resources on every draw.
 */
package com.dallevo.wiiwork.widget.calendar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.jess.arms.utils.UiUtils;

public class ColoredBitmapSpan implements LineBackgroundSpan {

    private final int color;
    /**
     * 0 unless the two-argument constructor is used.
     */
    private int resourceId=0;

    public ColoredBitmapSpan() {
        this.color = 0;
    }

    public ColoredBitmapSpan(int color) {
        this.color = color;
    }

    public ColoredBitmapSpan(int color,int pBitmap) {
        this.color = color;
        resourceId=pBitmap;

    }

    @Override
    public void drawBackground(
            Canvas c, Paint p,
            int left, int right,
            int top, int baseline, int bottom,
            CharSequence text, int start, int end,
            int lnum
    ) {
        // Saved so the shared paint's color can be restored once the bitmap is drawn.
        int oldColor = p.getColor();
        if (color != 0) {
            p.setColor(color);
        }
        // draws the icon centered below the line
        Bitmap bmp = BitmapFactory.decodeResource(UiUtils.getResources(), resourceId);
        // For example, left 10, right 110 and a 30-pixel-wide image give x = 45, with the image's
        // top at the line's bottom.
        c.drawBitmap(bmp, (left + right - bmp.getWidth()) / 2, bottom, p);
        p.setColor(oldColor);
    }
}
