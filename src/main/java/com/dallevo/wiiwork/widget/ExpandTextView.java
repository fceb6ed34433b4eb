/*
 * Two stacked TextViews: the content, and a toggle that stays hidden until a check after layout
 * finds the text longer than MAX_LINES. isExpand is kept across setText calls, so new text opens
 * in the last chosen state. While the toggle is hidden, setExpand only stores the state, and the
 * posted check applies it. Listeners hear only of toggle taps, not of setExpand calls from code.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.circlefriends.text.SpanClickMovement;

/**
 * Text that shows at most MAX_LINES lines; longer text gets a "全文" / "收起" switch. A tap on the
 * text (outside a link) goes to the OnContentClickListener.
 */
public class ExpandTextView extends LinearLayout {

    public static final int MAX_LINES = 6;

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    public interface OnContentClickListener {
        void onContentClick();
    }

    private final TextView contentText;
    private final TextView textPlus;
    /**
     * False by default, so long text starts collapsed at six lines.
     */
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;
    private OnContentClickListener onContentClickListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setTextColor(Color.parseColor("#333333"));
        final SpanClickMovement movement = new SpanClickMovement(Color.parseColor("#CCCCCC"), Color.TRANSPARENT);
        contentText.setMovementMethod(movement);
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (movement.isPassThrough() && onContentClickListener != null) {
                    onContentClickListener.onContentClick();
                }
            }
        });
        addView(contentText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        textPlus = new TextView(context);
        textPlus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textPlus.setTextColor(Color.parseColor("#576B95"));
        textPlus.setText("全文");
        textPlus.setVisibility(GONE);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpand(!isExpand);
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand);
                }
            }
        });
        addView(textPlus, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setText(final CharSequence content) {
        // The limit is lifted first so getLineCount counts the whole text, not the previous cap of
        // six.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(content);
        // Hidden until the check runs, so a toggle left from earlier long text does not show for
        // short new text.
        textPlus.setVisibility(GONE);
        // The line count is known only after layout.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                // Nine lines, collapsed, show six lines and "全文"; six lines or fewer show in full
                // with no toggle.
                if (contentText.getLineCount() > MAX_LINES) {
                    textPlus.setVisibility(VISIBLE);
                    applyExpand();
                } else {
                    textPlus.setVisibility(GONE);
                }
            }
        });
    }

    public CharSequence getText() {
        return contentText.getText();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        // While the toggle is hidden the text is short or not yet measured, so only the flag is
        // stored.
        if (textPlus.getVisibility() == VISIBLE) {
            applyExpand();
        }
    }

    private void applyExpand() {
        // The line limit and the toggle label always change together, so they cannot disagree.
        contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
        textPlus.setText(isExpand ? "收起" : "全文");
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        // Called only from the toggle's click, with the state after the flip.
        this.expandStatusListener = listener;
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.onContentClickListener = listener;
    }
}
