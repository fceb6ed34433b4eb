/*
 * Draws an image resource centered horizontally just below a line of text, as a background span on
 * a calendar day cell. WeekdayDecorator attaches it to days that match. The image is decoded from
 * resources on every drawBackground call.
 */
package com.dallevo.wiiwork.widget.calendar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.jess.arms.utils.UiUtils;

public class BitmapSpan implements LineBackgroundSpan {

    /**
     * Drawable resource id to decode; stays 0 when the no-argument constructor is used.
     */
    private int resourceId=0;

    public BitmapSpan() {
    }

    public BitmapSpan(int pBitmap) {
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
        Bitmap bmp=BitmapFactory.decodeResource(UiUtils.getResources(),resourceId);
        // x = (left + right - width) / 2 centers the image, e.g. left 0, right 100, width 20 gives
        // x 40; the top edge sits at bottom, so the image hangs below the line.
        c.drawBitmap(bmp,(left + right - bmp.getWidth()) / 2,bottom,p);
    }
}
