/*
 * Keeps single-line text within its width by lowering the size one pixel at a time, from
 * maxTextSize (the size last set by a caller or XML) down to a third of it. A refit runs when the
 * text changes, when the width changes, and when a caller sets a size.
 */
package com.dallevo.wiiwork.widget.custom.CustomTv;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line TextView that shrinks its text size (down to a third of the set size) until the
 * text fits the width.
 */
public class AutofitTextView extends AppCompatTextView {

    private float maxTextSize;
    private final TextPaint measurePaint = new TextPaint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // Records the XML or default size as the upper bound. Refits called earlier from the super
        // constructor return at once, because maxTextSize is still 0 then.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Only callers reach this method; refitText goes through super.setTextSize, so a fitted
        // size never overwrites maxTextSize.
        maxTextSize = getTextSize();
        refitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText();
        }
    }

    private void refitText() {
        if (maxTextSize <= 0) {
            return;
        }
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before the first layout the width is 0 and nothing is fitted; onSizeChanged refits once
        // the width is known.
        if (available <= 0) {
            return;
        }
        String text = getText().toString();
        float minSize = maxTextSize / 3;
        float size = maxTextSize;
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        // With a maximum of 45 px the minimum is 15, and the loop stops at the first size that
        // fits or once size reaches 15, even if the text is still too wide.
        while (size > minSize && measurePaint.measureText(text) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        // Setting an unchanged size is skipped, which avoids a needless relayout.
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
