/*
 * Base RecyclerView adapter for drag-to-reorder lists. The constructor registers a DragListener on
 * the view, records each touch position without intercepting it, and watches scroll events. A
 * ViewHolder starts a platform drag whose local state is a DragItemInfo built from its item ID and
 * the recorded touch point, and the listener then tracks that item by ID. While a drag is active
 * and the list is idle, autoScroll moves the list one small step toward whichever edge the drag
 * has crossed. Subclasses supply the swap rule and the ID-to-position lookup.
 */
package com.dallevo.wiiwork.ui.adapter.base;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dallevo.wiiwork.widget.dragsort.DragItemInfo;
import com.dallevo.wiiwork.widget.dragsort.DragListener;
import com.dallevo.wiiwork.widget.dragsort.DragShadowBuilder;

public abstract class DragSortAdapter<VH extends DragSortAdapter.DragViewHolder>
        extends RecyclerView.Adapter<VH> {

    private static final String TAG = DragSortAdapter.class.getSimpleName();

    /**
     * Pixels moved per auto-scroll step, equal to two density-independent pixels: a density of 3.0
     * gives (int) 6.0 = 6 px. The value is read from the system display metrics.
     */
    private final int scrollStep =
            (int) (2 * Resources.getSystem().getDisplayMetrics().density);
    private final DragListener dragHelper;
    /**
     * Last state reported by onScrollStateChanged. autoScrollOnIdle only acts while this is IDLE,
     * so a user scroll or fling is never fought.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Last touch position in RecyclerView coordinates. It is overwritten on each intercepted event
     * and read when a drag starts.
     */
    private final PointF touchPoint = new PointF();

    public DragSortAdapter(RecyclerView view) {
        // Stable IDs are needed because the drag is tracked by item ID, and that ID must keep
        // pointing at the same item while rows move.
        setHasStableIds(true);
        dragHelper = new DragListener(view, this);
        view.setOnDragListener(dragHelper);
        // Observes touches without taking them: onInterceptTouchEvent records the coordinates and
        // returns false, so child clicks and list scrolling carry on as normal.
        view.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                touchPoint.set(e.getX(), e.getY());
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView v, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        view.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                        // Each scrollBy from autoScroll fires onScrolled, which posts another
                        // check to run after the current frame. While the drag stays past an edge
                        // and the list is idle, this keeps stepping the list.
                        recyclerView.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        autoScrollOnIdle(recyclerView);
                                    }
                                });
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView view, int newState) {
                        // The state is stored before the switch so that autoScrollOnIdle sees it.
                        // Settling back to IDLE after a user scroll or fling checks again whether
                        // the drag still needs scrolling.
                        scrollState = newState;
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                autoScrollOnIdle(view);
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                            case RecyclerView.SCROLL_STATE_SETTLING:
                            default:
                                // Do nothing.
                                break;
                        }
                    }
                });
    }

    /**
     * Decides whether the item at {@code from} may be moved to {@code to}.
     */
    public abstract boolean canSwapPositions(int from, int to);

    /**
     * Returns the adapter position of the item with the given ID.
     */
    public abstract int findPositionForItemId(long id);

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onDragSettled() {}

    /**
     * Returns the ID of the item being dragged, as tracked by the drag listener.
     */
    public long getCurrentItemId() {
        return dragHelper.getDraggingId();
    }

    public PointF getTouchPoint() {
        // Returns a copy so callers cannot change the shared field, which the touch listener keeps
        // overwriting.
        return new PointF(touchPoint.x, touchPoint.y);
    }

    /** ViewHolder whose item view can be dragged. */
    public abstract static class DragViewHolder extends RecyclerView.ViewHolder {
        /**
         * The owning adapter, used to read the last touch point and to rebind this row when a drag
         * starts.
         */
        final DragSortAdapter<?> adapter;

        public DragViewHolder(DragSortAdapter<?> adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }

        /**
         * Starts dragging this item, with the shadow offset by the last touch point.
         */
        public final void startDrag() {
            PointF eventPoint = adapter.getTouchPoint();
            // Offset of the touch inside the item. A touch at (120, 340) on an item placed at (0,
            // 300) gives (120, 40), so the shadow stays under the finger at the point where the
            // row was grabbed.
            int xOffset = (int) (eventPoint.x - itemView.getX());
            int yOffset = (int) (eventPoint.y - itemView.getY());
            startDragWithShadow(createDragShadow(itemView, new Point(xOffset, yOffset)));
        }

        /**
         * Overridable factory for the drag shadow. The default DragShadowBuilder gets the item
         * view and the touch offset computed in startDrag.
         */
        public View.DragShadowBuilder createDragShadow(View itemView, Point touchOffset) {
            return new DragShadowBuilder(itemView, touchOffset);
        }

        /** Enter a standard drag operation using the given drag shadow. */
        public final void startDragWithShadow(View.DragShadowBuilder shadow) {
            Point size = new Point();
            Point touchPoint = new Point();
            // Fill in the size/touchPoint from the shadow builder implementation.
            shadow.onProvideShadowMetrics(size, touchPoint);

            // No clip data is passed. Everything the DragListener reads about this drag travels in
            // the DragItemInfo local state: the item ID, the shadow size, the shadow's touch point
            // and the raw touch position. The flags are 0.
            itemView.startDrag(
                    /* data= */ null,
                    shadow,
                    new DragItemInfo(getItemId(), size, touchPoint, adapter.getTouchPoint()),
                    0);

            // Rebinds this row once the drag has begun, looking up its current adapter position at
            // call time.
            adapter.notifyItemChanged(getAdapterPosition());
        }
    }

    /**
     * Does nothing unless the list is idle and the drag listener reports a current item, that is,
     * only during an active drag while the list is not already moving.
     */
    private void autoScrollOnIdle(RecyclerView view) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            DragItemInfo dragInfo = dragHelper.getCurrentItem();
            if (dragInfo != null) {
                autoScroll(view, dragInfo);
            }
        }
    }

    public void autoScroll(RecyclerView view, DragItemInfo dragInfo) {
        // The layout manager picks the axis. A manager that scrolls horizontally only checks left
        // and right; otherwise top and bottom are checked if it scrolls vertically. Each call
        // moves the list by at most one scrollStep, and the backward direction is tested first.
        if (view.getLayoutManager().canScrollHorizontally()) {
            // canScrollHorizontally(-1) blocks the step once the start of the content is reached,
            // so dragging left of the anchor while already at the first column does nothing.
            if (view.canScrollHorizontally(-1) && dragInfo.isLeftOfAnchor()) {
                view.scrollBy(-scrollStep, 0);
                // resetTouch is called after each step because the content has moved under a
                // finger that stayed still.
                dragHelper.resetTouch();
            } else if (view.canScrollHorizontally(1) && dragInfo.exceedsRightEdge(view.getWidth())) {
                view.scrollBy(scrollStep, 0);
                dragHelper.resetTouch();
            }
        } else {
            if (view.getLayoutManager().canScrollVertically()) {
                if (view.canScrollVertically(-1) && dragInfo.isAboveAnchor()) {
                    view.scrollBy(0, -scrollStep);
                    dragHelper.resetTouch();
                } else if (view.canScrollVertically(1) && dragInfo.exceedsBottomEdge(view.getHeight())) {
                    view.scrollBy(0, scrollStep);
                    dragHelper.resetTouch();
                }
            }
        }
    }
}
