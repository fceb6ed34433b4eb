/*
 * A vertical wheel picker drawn directly on a Canvas, seven item heights tall. Touch events change
 * totalScrollY while dragging. On release, smoothScroll clamps the position and schedules a
 * ScrollTask on a shared daemon Timer to reach the nearest item; a fling detected by FlingListener
 * instead runs a LoopTimerTask through startFling. At most one task of each kind is kept, and a
 * new touch, fling or settle cancels the running ones first. Once an item rests in the middle,
 * notifyScrollFinished folds the offset in and, if a listener is set, posts a ScrollFinishRunnable
 * 200 ms later.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A wheel picker: the items in a column, the selected one in the middle between two lines. It is
 * dragged or flung up and down and always comes to rest with one item in the middle.
 * <p>
 * The scroll position is totalScrollY plus scrollOffset (the part a settling scroll has moved so
 * far), in pixels from item initPosition; one item is lineSpacingMultiplier * maxTextHeight high.
 */
public class LoopView extends View {

    public enum ScrollAction {
        CLICK, FLING, DAGGLE
    }

    /**
     * onMeasure asks for seven item heights, so with maxTextHeight 20 and the 2.0 multiplier the
     * view wants 280 px plus padding.
     */
    private static final int ITEMS_VISIBLE = 7;

    final Handler handler;
    List<String> items = new ArrayList<>();
    int totalScrollY;
    int scrollOffset;
    /**
     * The item shown in the middle when the scroll is 0; all scroll values count from it, so
     * negative values bring earlier items into the middle.
     */
    int initPosition;
    /**
     * When true, indexes wrap around the list in drawing and in getSelectedItem; when false,
     * scrolling is clamped between the first and the last item.
     */
    boolean isLoop;
    float lineSpacingMultiplier = 2.0F;
    int maxTextHeight;
    OnScrollFinishListener scrollFinishListener;

    private final GestureDetector gestureDetector;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private Timer timer;
    private LoopTimerTask flingTask;
    private ScrollTask scrollTask;
    private float previousY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new LoopHandler(this);
        gestureDetector = new GestureDetector(context, new FlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.parseColor("#AFAFAF"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.parseColor("#313131"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.parseColor("#D5D5D5"));
        initItems();
    }

    public void setItems(List<String> items) {
        // The list is kept by reference, and null becomes an empty list.
        this.items = items == null ? new ArrayList<String>() : items;
        initItems();
    }

    /** Measures the text and goes back to the first item. */
    public void initItems() {
        Rect bounds = new Rect();
        // Measurement starts from the height of a fixed two-character sample, so an empty list or
        // one of short texts still gets a nonzero item height; items can only raise it, and null
        // or empty items are skipped.
        centerPaint.getTextBounds("星期", 0, 2, bounds);
        maxTextHeight = bounds.height();
        for (String item : items) {
            if (item != null && item.length() > 0) {
                centerPaint.getTextBounds(item, 0, item.length(), bounds);
                maxTextHeight = Math.max(maxTextHeight, bounds.height());
            }
        }
        // Scroll resets to 0, which puts item initPosition in the middle, not necessarily index 0.
        totalScrollY = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        totalScrollY = 0;
        scrollOffset = 0;
        invalidate();
    }

    /** Index of the item in the middle, or -1 without items. */
    public int getSelectedItem() {
        if (items.isEmpty()) {
            return -1;
        }
        // The scroll is divided by the item height and rounded to the nearest item. With
        // initPosition 2, scroll 95 and height 40, 95 / 40 = 2.375 rounds to 2, giving index 4;
        // with isLoop and 3 items that wraps to 1, and without isLoop it is clamped to 2.
        int index = initPosition + Math.round((totalScrollY + scrollOffset) / itemHeight());
        if (isLoop) {
            // Adding the size before the second modulo keeps negative indexes positive: -1 with 3
            // items gives 2.
            index = ((index % items.size()) + items.size()) % items.size();
        } else {
            index = Math.max(0, Math.min(items.size() - 1, index));
        }
        return index;
    }

    private float itemHeight() {
        // The height is at least 1 px, so the divisions and the modulo by the item height never
        // see zero, for example while maxTextHeight is 0.
        return Math.max(1F, lineSpacingMultiplier * maxTextHeight);
    }

    private Timer timer() {
        if (timer == null) {
            // The timer is created lazily on a daemon thread. onDetachedFromWindow cancels and
            // clears it, and the next call builds a new one.
            timer = new Timer(true);
        }
        return timer;
    }

    /** Starts the fling that FlingListener detected. */
    void startFling(float velocityY) {
        // Both running tasks are cancelled first so only the new fling moves the wheel; the fling
        // task then runs every 20 ms, starting at once.
        stopScrollTask();
        cancelScroll();
        flingTask = new LoopTimerTask(this, velocityY);
        timer().schedule(flingTask, 0, 20);
    }

    public void stopScrollTask() {
        if (flingTask != null) {
            flingTask.cancel();
            flingTask = null;
        }
    }

    public void cancelScroll() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    /** Moves the nearest item into the middle. */
    void smoothScroll(ScrollAction action) {
        cancelScroll();
        // Folds a partly done settle into totalScrollY so the new target is computed from where
        // the wheel actually is.
        totalScrollY += scrollOffset;
        scrollOffset = 0;
        int height = (int) itemHeight();
        if (!isLoop && !items.isEmpty()) {
            int min = -initPosition * height;
            int max = (items.size() - 1 - initPosition) * height;
            // Without looping, the position is brought back into range, from item 0 to the last
            // item: with 5 items, initPosition 1 and height 40 that range is -40 to 120. This
            // undoes the one-item overscroll that a drag allows.
            totalScrollY = Math.max(min, Math.min(max, totalScrollY));
        }
        // offset is the distance past the item above, in 0..height-1, also for negative scrolls:
        // -25 with height 40 gives 15.
        int offset = ((totalScrollY % height) + height) % height;
        // The wheel moves to the nearer item: offset 15 of 40 gives -15 (back to the item above),
        // and offset 30 gives +10 (on to the next). Exactly half goes back.
        int target = offset > height / 2 ? height - offset : -offset;
        // When the wheel is already aligned, no task is started and the finish is reported at
        // once.
        if (target == 0) {
            notifyScrollFinished();
            return;
        }
        scrollTask = new ScrollTask(this, target);
        // The settle task is given the pixel distance target and scheduled every 10 ms.
        timer().schedule(scrollTask, 0, 10);
    }

    /** Called once an item has come to rest in the middle. */
    void notifyScrollFinished() {
        // The offset is folded in so that totalScrollY alone holds the rest position. postDelayed
        // runs the runnable on the UI thread after 200 ms.
        totalScrollY += scrollOffset;
        scrollOffset = 0;
        invalidate();
        if (scrollFinishListener != null) {
            postDelayed(new ScrollFinishRunnable(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * ITEMS_VISIBLE) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float height = itemHeight();
        float centerY = getHeight() / 2F;
        float centerX = getWidth() / 2F;
        canvas.drawLine(0, centerY - height / 2, getWidth(), centerY - height / 2, dividerPaint);
        canvas.drawLine(0, centerY + height / 2, getWidth(), centerY + height / 2, dividerPaint);

        float scroll = totalScrollY + scrollOffset;
        // change is how many whole items the scroll has passed, using floor so that negative
        // scrolls round down, and offsetInItem is the rest: scroll -25 with height 40 gives change
        // -1 and offsetInItem 15.
        int change = (int) Math.floor(scroll / height);
        float offsetInItem = scroll - change * height;
        // Sets how many rows are drawn on each side of the middle. A height of 280 with items of
        // 40 gives ceil(3.5) + 1 = 5, so k runs from -5 to 5, one more than fits, so rows cut at
        // the edges are still drawn.
        int half = (int) Math.ceil(getHeight() / height / 2) + 1;
        for (int k = -half; k <= half; k++) {
            int index = initPosition + change + k;
            if (isLoop) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            String text = items.get(index);
            if (text == null) {
                continue;
            }
            // Row k = 0 is shifted up by offsetInItem; with 15 of 40 it sits 15 px above the
            // center, under half an item, so it is still drawn with centerPaint.
            float rowCenter = centerY + k * height - offsetInItem;
            Paint paint = Math.abs(rowCenter - centerY) < height / 2 ? centerPaint : outerPaint;
            // Subtracting half of descent plus ascent (ascent is negative) puts the text's
            // vertical middle on rowCenter.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any running fling or settle and folds its offset in, so the drag
                // continues from what is on screen. The parent is asked not to intercept, so a
                // scrolling container does not take the drag.
                stopScrollTask();
                cancelScroll();
                totalScrollY += scrollOffset;
                scrollOffset = 0;
                previousY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy and a larger scroll, which brings later
                // items into the middle; dy is truncated to whole pixels on each move.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += (int) dy;
                if (!isLoop && !items.isEmpty()) {
                    int height = (int) itemHeight();
                    // While dragging, one extra item of overscroll is allowed beyond each end;
                    // smoothScroll pulls it back on release.
                    int min = -initPosition * height - height;
                    int max = (items.size() - 1 - initPosition) * height + height;
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When the detector returned true for this up event, the settle is left to its
                // gesture listener; otherwise the wheel settles here at once.
                if (!flung) {
                    smoothScroll(ScrollAction.DAGGLE);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both tasks and the timer thread so nothing keeps running after the view leaves the
        // window; timer is set to null so timer() builds a new one after a new attach.
        stopScrollTask();
        cancelScroll();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
