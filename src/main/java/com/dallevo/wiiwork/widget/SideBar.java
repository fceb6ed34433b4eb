/*
 * Draws 27 index labels stacked evenly down the view and turns vertical touches into labels.
 * dispatchTouchEvent maps the touch's y position to a label; when the label changes, it reports it
 * to the listener, shows it in the text view given to setTextView, and redraws with that label
 * highlighted. Lifting or cancelling the touch clears the highlight and hides the text view.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index at the side of a contact list: touching a letter reports it and shows it large
 * in the text view given to setTextView.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    /**
     * The index of the highlighted label, or -1 when nothing is touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView textDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division gives each label an equal slot: a height of 540 gives slots of 20 px.
        int single = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.reset();
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.GRAY);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 11);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of the label's slot, so label 2 is drawn at y = 60
            // in the example above.
            float y = single * i + single;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Example: y = 45 in a height of 540 gives 45 / 540 * 27 = 2.25, which is truncated to 2.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // The listener fires only when the label changes, so dragging within one slot reports it
        // once. Touches at or below the bottom fall outside the range and are ignored.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            choose = index;
            invalidate();
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        return true;
    }
}
