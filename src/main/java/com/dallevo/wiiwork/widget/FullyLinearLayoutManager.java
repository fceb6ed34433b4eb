/*
 * Overrides measurement so that a vertical RecyclerView sized by wrap_content gets the height of
 * all its rows, measured one by one through the recycler. Exact heights and horizontal lists take
 * the normal path.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical LinearLayoutManager that, when the list may choose its own height, makes the list as
 * tall as all its rows (for a list inside a scrolling parent).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // With auto-measure off, RecyclerView calls this manager's onMeasure instead of measuring
        // itself.
        setAutoMeasureEnabled(false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        if (heightMode == View.MeasureSpec.EXACTLY || getOrientation() != VERTICAL) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = 0;
        int count = state.getItemCount();
        for (int i = 0; i < count; i++) {
            View view;
            try {
                // Summing stops if the recycler cannot supply a row for that position.
                view = recycler.getViewForPosition(i);
            } catch (IndexOutOfBoundsException e) {
                break;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), params.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    getPaddingTop() + getPaddingBottom(), params.height);
            view.measure(childWidthSpec, childHeightSpec);
            height += view.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // Each measured view goes back to the recycler for reuse.
            recycler.recycleView(view);
        }
        height += getPaddingTop() + getPaddingBottom();
        if (heightMode == View.MeasureSpec.AT_MOST) {
            // Three 100 px rows with 8 px top margins, plus 10 px padding at top and bottom, sum
            // to 344; an AT_MOST limit of 300 gives 300.
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }
}
