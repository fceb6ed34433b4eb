/*
 * Makes ClickableSpans in a TextView respond to taps like links. On ACTION_DOWN, spansAt maps the
 * touch to a text offset and collects the spans there; if any exist, the first is selected and
 * shaded with a BackgroundColorSpan in linkColor. On ACTION_UP, the span under the release is
 * compared with the one pressed: onClick fires only on a match, then the highlight and selection
 * are cleared. Other actions except ACTION_MOVE only clear the highlight. Every event is still
 * passed to Touch.onTouchEvent so the text keeps scrolling.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

import common.MyApplication;

public class SpanClickMovement extends BaseMovementMethod {

    public final String TAG = SpanClickMovement.class.getSimpleName();

    private static final int TRANSPARENT_RES = R.color.transparent;
    private static final int CLICKABLE_COLOR_RES = R.color.default_clickable_color;
    /**
     * Starts true. Becomes false when a press lands on a clickable span and true when it lands
     * elsewhere; isPassThrough exposes it.
     */
    private boolean passThrough = true;
    private int linkColor;
    private int backgroundColor;
    /**
     * Set on each ACTION_DOWN and read on the following ACTION_UP; only element 0 is used.
     */
    private ClickableSpan[] clickableSpans;
    /**
     * A new span is created on each press that hits a link, and kept so later events remove
     * exactly this one from the buffer.
     */
    private BackgroundColorSpan highlightSpan;

    /**
     * Reads both colors from app resources through MyApplication's context.
     */
    public SpanClickMovement() {
        backgroundColor = MyApplication.getContext().getResources().getColor(TRANSPARENT_RES);
        linkColor = MyApplication.getContext().getResources().getColor(CLICKABLE_COLOR_RES);
    }

    public SpanClickMovement(int linkColor) {
        this.linkColor = linkColor;
        backgroundColor = MyApplication.getContext().getResources().getColor(TRANSPARENT_RES);
    }

    /**
     * Uses both caller-given colors and reads no resources.
     */
    public SpanClickMovement(int linkColor, int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.linkColor = linkColor;
    }

    /**
     * 是否事件传递给textview
     */
    public boolean isPassThrough() {
        return passThrough;
    }

    private void setPassThrough(boolean passThrough) {
        this.passThrough = passThrough;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            // Only index 0 is used below.
            clickableSpans = spansAt(widget, buffer, event);

            if (clickableSpans.length != 0) {

                // The press started on a link, so the widget's own handling is not wanted.
                setPassThrough(false);

                Selection.setSelection(buffer, buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]));

                // The highlight covers the same start and end offsets as the selection.
                highlightSpan = new BackgroundColorSpan(linkColor);
                buffer.setSpan(highlightSpan, buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {

                setPassThrough(true);
                // A press outside any link paints the widget with backgroundColor, which is the
                // transparent resource unless a constructor supplied another.
                widget.setBackgroundColor(backgroundColor);

            }
        } else if (action == MotionEvent.ACTION_UP) {
            // ACTION_UP reuses the spans found on the last ACTION_DOWN; the span is clicked only
            // if the release is still over it.
            ClickableSpan[] upSpans = spansAt(widget, buffer, event);
            // If the press found no link, the release only clears the selection and the
            // background.
            if (clickableSpans.length != 0) {
                // Spans are compared by identity, so a press on one link and a release on another
                // fires neither.
                if (upSpans.length != 0 && upSpans[0] == clickableSpans[0]) {
                    clickableSpans[0].onClick(widget);
                }
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            }
            Selection.removeSelection(buffer);
            // Resets with the transparent resource rather than the backgroundColor field.
            widget.setBackgroundResource(TRANSPARENT_RES);

        } else if (action != MotionEvent.ACTION_MOVE) {

            if (highlightSpan != null) {
                buffer.removeSpan(highlightSpan);
            }
            widget.setBackgroundResource(TRANSPARENT_RES);
        }

        // The return value comes from Touch alone and does not depend on passThrough.
        return Touch.onTouchEvent(widget, buffer, event);
    }

    /** The clickable spans under the touch point. */
    private static ClickableSpan[] spansAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates by removing padding and then adding
        // scroll. For example, a touch at y=50 with top padding 10 and scrollY 30 gives layout
        // y=70.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        // The point maps to the nearest character offset on that line, so a touch past a line's
        // end resolves to that line's last offset.
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-width query returns every span covering the offset.
        return buffer.getSpans(off, off, ClickableSpan.class);
    }
}
