/*
 * Draws a filled circle centered on a line's bounds as a background span; HighlightDayDecorator
 * uses it with a large radius to highlight whole days. A color of 0 means the paint's current
 * color is kept. The paint's color is restored after drawing, so later drawing with the same paint
 * is unaffected.
 */
package com.dallevo.wiiwork.widget.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class CircleSpan implements LineBackgroundSpan {

    public static final float DEFAULT_RADIUS = 3;
    /**
     * Radius in pixels, passed straight to drawCircle; DEFAULT_RADIUS (3) unless given.
     */
    private final float radius;
    /**
     * 0 is the marker for "leave the paint's color as it is".
     */
    private final int color;


    public CircleSpan() {
        this.radius = DEFAULT_RADIUS;
        this.color = 0;
    }

    public CircleSpan(int color) {
        this.radius = DEFAULT_RADIUS;
        this.color = color;
    }

    public CircleSpan(float radius) {
        this.radius = radius;
        this.color = 0;
    }

    public CircleSpan(float radius,int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(
            Canvas c, Paint p,
            int left, int right,
            int top, int baseline, int bottom,
            CharSequence text, int start, int end,
            int lnum
    ) {
        int oldColor=p.getColor();
        if(color!=0) {
            p.setColor(color);
        }
        // The center uses integer division, e.g. left 0, right 101, top 0, bottom 40 gives (50,
        // 20).
        c.drawCircle((left+right)/2,(top+bottom)/2,radius,p);
        // The paint is passed in by the caller and shared with text drawing, so its original color
        // is put back.
        p.setColor(oldColor);
    }
}
