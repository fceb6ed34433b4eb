/*
 * Turns a list of AttrTags into draggable rows that show each tag's title and child count, so tags
 * can be reordered in a RecyclerView. The adapter keeps the list it is given rather than a copy,
 * and canSwapPositions reorders that list in place during a drag, so the caller's list ends up in
 * the new order. Row ids come from each tag's item id, and findPositionForItemId maps them back to
 * positions. Holders start a drag on long click and build the drag shadow from the row view.
 */
package com.dallevo.wiiwork.ui.adapter.sort;

import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.LogUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.ui.adapter.base.DragSortAdapter;
import com.dallevo.wiiwork.widget.dragsort.ViewDragShadowBuilder;

import java.util.List;

public class TagSortAdapter extends DragSortAdapter<TagSortAdapter.MainViewHolder> {

    public static final String TAG = TagSortAdapter.class.getSimpleName();
    /**
     * The caller's list itself; swaps during a drag mutate it directly.
     */
    private final List<AttrTags> tags;

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public TagSortAdapter(RecyclerView recyclerView, List<AttrTags> items) {
        super(recyclerView);
        tags = items;
    }

    public MainViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_tag_sort, parent, false);

        MainViewHolder mainViewHolder = new MainViewHolder(this, inflate);
        inflate.setOnClickListener(mainViewHolder);
        inflate.setOnLongClickListener(mainViewHolder);

        return mainViewHolder;
    }

    public void bindItem(MainViewHolder holder, int position) {
        // itemId is read only for the debug log below.
        int itemId = tags.get(position).getItemId();
        holder.name.setText(tags.get(position).getTitle());
        if (tags.get(position).getChildren()!=null){
            // Shows the child count in brackets, so a tag with 3 children reads "(3)"; a null
            // child list is shown as "(0)".
            holder.number.setText("("+tags.get(position).getChildren().size()+")");
        }else {
            holder.number.setText("(0)");
        }
        LogUtils.debugInfo("getDraggingId():" + getCurrentItemId() + " itemId:" + itemId + " position:" + position);
        // Schedules a redraw of the row container after its texts change.
        holder.container.postInvalidate();
    }

    @Override
    public long getItemId(int position) {
        // Uses the tag's own item id, so a row keeps its id while it moves during a drag.
        return tags.get(position).getItemId();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public int findPositionForItemId(long itemId) {

        // Scans the whole list and keeps the last matching index: for ids [7, 9, 7], id 7 gives 2.
        // When nothing matches, the result stays 0.
        int position = 0;
        for (int i = 0; i < tags.size(); i++) {
            if (itemId == tags.get(i).getItemId()) {
                position = i;
            }
        }
        return position;
    }

    @Override
    public boolean canSwapPositions(int from, int to) {
        // Moves the element rather than exchanging two: for [A, B, C] with from 0 and to 2,
        // removing A leaves [B, C], and inserting at 2 gives [B, C, A]. Every move is accepted.
        tags.add(to, tags.remove(from));
        return true;
    }

    /**
     * The three view fields are filled by ButterKnife.bind in the constructor through the
     * generated binding class.
     */
    static class MainViewHolder extends DragSortAdapter.DragViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.container)
        ViewGroup container;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.number)
        TextView number;

        public MainViewHolder(DragSortAdapter decorated, View itemView) {
            super(decorated, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(@NonNull View v) {
            Log.d(TAG, name.getText() + " clicked!");
        }

        @Override
        public boolean onLongClick(@NonNull View v) {
            // Returning true consumes the long press, so no click is also delivered for it.
            startDrag();
            return true;
        }


        @Override
        public View.DragShadowBuilder createDragShadow(View view, Point touchPoint) {
            return new ViewDragShadowBuilder(view, touchPoint);
        }
    }
}
