/*
 * Draws a short text label centered horizontally beneath a line, using the caller's paint with its
 * color changed only while drawing when a nonzero color is given. ColorDayDecorator creates it
 * with a color and a label.
 */
package com.dallevo.wiiwork.widget.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class TextSpan implements LineBackgroundSpan {

    private final int color;
    /**
     * The label to draw, set only by the two-argument constructor; drawBackground's own text
     * parameter shadows it, hence the use of this.text.
     */
    private String text;


    public TextSpan() {
        this.color = 0;
    }

    public TextSpan(int color) {
        this.color = color;
    }

    public TextSpan(int pColor, String pText) {
        this.color = pColor;
        this.text=pText;
    }

    @Override
    public void drawBackground(
            Canvas c, Paint p,
            int left, int right,
            int top, int baseline, int bottom,
            CharSequence text, int start, int end,
            int lnum
    ) {
        int oldColor = p.getColor();
        if (color != 0) {
            p.setColor(color);
        }
        // With LEFT alignment, the x passed to drawText is the label's left edge, so the centering
        // below is computed by hand.
        p.setTextAlign(Paint.Align.LEFT);
        // x = (left + right - labelWidth) / 2, e.g. 0, 100 and a 30-pixel label give 35; y =
        // baseline + bottom, e.g. 30 + 40 = 70, below the line.
        c.drawText(this.text,(left + right - p.measureText(this.text)) / 2f,baseline+bottom,p);
        // Only the color is restored; the text alignment set above stays on the paint.
        p.setColor(oldColor);
    }
}
