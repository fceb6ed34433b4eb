package com.dallevo.wiiwork.widget.sortlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dallevo.wiiwork.R;

/**
 * A ListView whose rows can be reordered by dragging their drag_handle view. The row follows the
 * finger; on release the DropListener hears the row's old and new position (adapter positions,
 * without header rows) and moves the data itself.
 */
public class DragSortListView extends ListView {

    public interface DropListener {

        void drop(int from, int to);
    }

    private static final float AUTO_SCROLL_ZONE = 0.15f;

    private DropListener dropListener;
    private boolean dragging;
    private int srcPos;
    private int dstPos;
    private Bitmap dragBitmap;
    private int touchOffsetY;
    private int dragY;
    private final Paint dragPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Rect handleRect = new Rect();

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragPaint.setAlpha(200);
        linePaint.setColor(0xFF2196F3);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && startDragAt((int) ev.getX(), (int) ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && startDragAt((int) ev.getX(), (int) ev.getY())) {
                return true;
            }
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragY = (int) ev.getY();
                updateTarget();
                autoScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                dragY = (int) ev.getY();
                updateTarget();
                stopDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(false);
                break;
        }
        return true;
    }

    /** Starts a drag when (x, y) lies on a row's drag_handle. */
    private boolean startDragAt(int x, int y) {
        int position = pointToPosition(x, y);
        int itemPos = position - getHeaderViewsCount();
        if (position == INVALID_POSITION || itemPos < 0 || itemPos >= getItemCountWithoutExtras()) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(R.id.drag_handle);
        if (handle == null || handle.getVisibility() != VISIBLE) {
            return false;
        }
        handle.getDrawingRect(handleRect);
        offsetDescendantRectToMyCoords(handle, handleRect);
        if (!handleRect.contains(x, y)) {
            return false;
        }
        dragBitmap = Bitmap.createBitmap(Math.max(1, row.getWidth()), Math.max(1, row.getHeight()), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(dragBitmap));
        touchOffsetY = y - row.getTop();
        dragY = y;
        srcPos = itemPos;
        dstPos = itemPos;
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
        return true;
    }

    private int getItemCountWithoutExtras() {
        return getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    /** The row under the finger becomes the target; above or below the rows, the first or last shown. */
    private void updateTarget() {
        int last = getItemCountWithoutExtras() - 1;
        int position = pointToPosition(getWidth() / 2, dragY);
        if (position == INVALID_POSITION) {
            View first = getChildAt(0);
            position = first != null && dragY < first.getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
        }
        dstPos = Math.max(0, Math.min(last, position - getHeaderViewsCount()));
    }

    private void autoScroll() {
        int zone = (int) (getHeight() * AUTO_SCROLL_ZONE);
        int step = Math.max(1, zone / 4);
        if (dragY < zone) {
            smoothScrollBy(-step, 0);
        } else if (dragY > getHeight() - zone) {
            smoothScrollBy(step, 0);
        }
    }

    private void stopDrag(boolean drop) {
        dragging = false;
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        invalidate();
        if (drop && dropListener != null && srcPos != dstPos) {
            dropListener.drop(srcPos, dstPos);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragging && dragBitmap != null) {
            View target = getChildAt(dstPos + getHeaderViewsCount() - getFirstVisiblePosition());
            if (target != null && dstPos != srcPos) {
                float lineY = dstPos > srcPos ? target.getBottom() : target.getTop();
                canvas.drawLine(0, lineY, getWidth(), lineY, linePaint);
            }
            canvas.drawBitmap(dragBitmap, 0, dragY - touchOffsetY, dragPaint);
        }
    }
}
