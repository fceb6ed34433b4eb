/*
 * Base for clickable spans whose text is painted in one fixed color with no underline; subclasses
 * add only the click handling.
 */
package com.dallevo.wiiwork.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable piece of text drawn in one color, without underline.
 */
public abstract class ColoredClickableSpan extends ClickableSpan {

    private final int color;

    public ColoredClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's own link color and underline are never applied
        // to the paint.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
