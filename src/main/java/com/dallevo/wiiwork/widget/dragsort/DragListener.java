/*
 * Handles drag events for a RecyclerView and reorders a DragSortAdapter while an item is dragged.
 * It accepts only events on its own recycler whose local state is a DragItemInfo. It records the
 * dragged id so getDraggingId can report it. On location events it keeps at most one swap pending,
 * and that swap runs once the item animator is idle, using the latest touch stored in lastTouch.
 * Drop tells the adapter the drag has settled. Drag end clears the state and refreshes the dropped
 * item once animations have finished.
 */
package com.dallevo.wiiwork.widget.dragsort;

import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemAnimator;
import android.view.DragEvent;
import android.view.View;

import com.dallevo.wiiwork.ui.adapter.base.DragSortAdapter;

import java.lang.ref.WeakReference;

public final class DragListener implements View.OnDragListener {


    @Nullable
    private DragItemInfo currentItem;


    /**
     * NO_ID whenever no drag is in progress.
     */
    private long draggingId = RecyclerView.NO_ID;


    /**
     * Float.MIN_VALUE in both coordinates means no swap is pending; any other value is the touch
     * point the pending swap will use.
     */
    private final PointF lastTouch = new PointF(Float.MIN_VALUE, Float.MIN_VALUE);


    /**
     * Held weakly so the listener does not keep the recycler alive; onDrag compares the event's
     * view against it.
     */
    private final WeakReference<RecyclerView> recyclerRef;


    private final DragSortAdapter<?> adapter;


    public DragListener(RecyclerView recycler, DragSortAdapter<?> adapter) {
        recyclerRef = new WeakReference<>(recycler);
        this.adapter = adapter;
    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (v != recyclerRef.get() || !(event.getLocalState() instanceof DragItemInfo)) {
            // Drag event is from another source, not our app
            return false;
        }

        RecyclerView recycler = (RecyclerView) v;
        DragItemInfo dragItem = (DragItemInfo) event.getLocalState();
        long itemId = dragItem.getItemId();

        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                draggingId = itemId;
                // Rebinds the dragged row now that draggingId is set, so its binding can read the
                // new id. The item must have an attached view holder here, because
                // findViewHolderForItemId returns null otherwise.
                adapter.notifyItemChanged(recycler.findViewHolderForItemId(itemId).getAdapterPosition());
                break;

            case DragEvent.ACTION_DRAG_LOCATION:
                float x = event.getX();
                float y = event.getY();

                // origPosition comes from the adapter's data. newPosition is the adapter position
                // of the child under the touch, and stays -1 when the touch is over no child.
                int origPosition = adapter.findPositionForItemId(itemId);
                int newPosition = -1;
                View pointedItem = recycler.findChildViewUnder(event.getX(), event.getY());
                if (pointedItem != null) {
                    newPosition = recycler.getChildViewHolder(pointedItem).getAdapterPosition();
                }

                if (newPosition >= 0 && origPosition != newPosition) {
                    final ItemAnimator animator = recycler.getItemAnimator();

                    // No pending touch means no swap is waiting for the animations yet
                    boolean isLocationUpdate = lastTouch.equals(Float.MIN_VALUE, Float.MIN_VALUE);
                    // Record our position for later
                    lastTouch.set(x, y);

                    if (isLocationUpdate) {
                        // Wait for animations to finish then swap
                        animator.isRunning(new ItemAnimator.ItemAnimatorFinishedListener() {

                            @Override
                            public void onAnimationsFinished() {
                                // See what our position is now in case something else moved it
                                // in the meantime
                                if (!lastTouch.equals(Float.MIN_VALUE, Float.MIN_VALUE)) {
                                    int fromPosition = adapter.findPositionForItemId(itemId);
                                    View pointedItem = recycler.findChildViewUnder(lastTouch.x, lastTouch.y);
                                    if (pointedItem != null) {
                                        int toPosition = recycler.getChildViewHolder(pointedItem).getAdapterPosition();

                                        if (adapter.canSwapPositions(fromPosition, toPosition)) {
                                            // If we have to move to/from zero, scroll to the top first
                                            if (fromPosition == 0 || toPosition == 0) {
                                                recycler.scrollToPosition(0);
                                            }

                                            // The move notice is posted to the recycler's message
                                            // queue instead of being sent from inside the animator
                                            // callback.
                                            recycler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    adapter.notifyItemMoved(fromPosition, toPosition);
                                                }
                                            });
                                        }
                                    }

                                    // Cleared whether or not a swap happened, so the next location
                                    // event over another item can queue a new one.
                                    resetTouch();
                                }
                            }
                        });
                    }
                }

                // Kept for getCurrentItem. setPosition updates the PointF shared with dragItem.
                currentItem = dragItem;
                currentItem.setPosition(x, y);

                // Runs on every location event, whether or not a swap was queued.
                adapter.autoScroll(recycler, dragItem);
                break;

            case DragEvent.ACTION_DROP:
                adapter.onDragSettled();
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                // Cleared before the refresh below, so rebinding sees no drag in progress.
                draggingId = RecyclerView.NO_ID;
                currentItem = null;

                recycler.getItemAnimator().isRunning(new ItemAnimator.ItemAnimatorFinishedListener() {

                    @Override
                    public void onAnimationsFinished() {
                        int position = adapter.findPositionForItemId(itemId);
                        RecyclerView.ViewHolder droppedView = recycler.findViewHolderForItemId(itemId);
                        // If no holder has the id, or the holder already sits at the item's data
                        // position, one refresh is enough. Otherwise layout has not caught up yet,
                        // so the refresh waits for a posted pass and then another round of
                        // animations.
                        if (droppedView == null || droppedView.getAdapterPosition() == position) {
                            adapter.notifyItemChanged(adapter.findPositionForItemId(itemId));
                        } else {
                            recycler.post(new Runnable() {
                                @Override
                                public void run() {
                                    recycler.getItemAnimator().isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
                                        @Override
                                        public void onAnimationsFinished() {
                                            adapter.notifyItemChanged(adapter.findPositionForItemId(itemId));
                                        }
                                    });
                                }
                            });
                        }
                    }
                });

                break;

            default:
        }

        return true;
    }


    /**
     * Drops any pending swap. The animator callback also calls this after each swap attempt.
     */
    public void resetTouch() {
        lastTouch.set(Float.MIN_VALUE, Float.MIN_VALUE);
    }


    public long getDraggingId() {
        return draggingId;
    }


    @Nullable
    public DragItemInfo getCurrentItem() {
        return currentItem;
    }
}
