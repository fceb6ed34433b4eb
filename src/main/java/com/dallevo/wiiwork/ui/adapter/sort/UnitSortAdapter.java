/*
 * Backs a drag-to-reorder list of rows that each show one title. The adapter is typed generically,
 * but every element is cast to AttrTags, so the list must hold only AttrTags or binding and id
 * lookups throw ClassCastException. Reordering moves elements within the caller's list, and item
 * ids come from each element's AttrTags item id. While a row is bound, it is hidden when its
 * position equals the value from getCurrentItemId().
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

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.ui.adapter.base.DragSortAdapter;
import com.dallevo.wiiwork.widget.dragsort.ViewDragShadowBuilder;

import java.util.List;

public class UnitSortAdapter<T> extends DragSortAdapter<UnitSortAdapter.MainViewHolder> {

    public static final String TAG = UnitSortAdapter.class.getSimpleName();
    private final List<T> items;

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public UnitSortAdapter(RecyclerView recyclerView, List<T> items) {
        super(recyclerView);
        this.items = items;
    }

    public MainViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.jazz_unit_list_item, parent, false);

        MainViewHolder mainViewHolder = new MainViewHolder(this, inflate);
        inflate.setOnClickListener(mainViewHolder);
        inflate.setOnLongClickListener(mainViewHolder);

        return mainViewHolder;
    }

    public void bindItem(MainViewHolder holder, int position) {


        // Any element that is not an AttrTags fails this cast.
        AttrTags item = (AttrTags) items.get(position);
        holder.artist_albums_textview.setText(item.getTitle());
        // VISIBLE is set explicitly in the other case because a recycled holder may still carry
        // INVISIBLE from an earlier bind. The comparison is against the row position.
        holder.container.setVisibility(getCurrentItemId() == position ? View.INVISIBLE : View.VISIBLE);
        holder.container.postInvalidate();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return ((AttrTags) items.get(position)).getItemId();
    }

    @Override
    public int findPositionForItemId(long itemId) {

        // Returns the first matching index, or -1 when no element has that id.
        for (int i = 0; i < items.size(); i++) {
            if (((AttrTags) items.get(i)).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean canSwapPositions(int from, int to) {
        // Removes at from and inserts at to: for [A, B, C] with from 2 and to 0, this gives [C, A,
        // B]. Every move is accepted.
        items.add(to, items.remove(from));
        return true;
    }

    static class MainViewHolder extends DragSortAdapter.DragViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.item_layout)
        ViewGroup container;
        @BindView(R.id.artist_albums_textview)
        TextView artist_albums_textview;

        public MainViewHolder(DragSortAdapter decorated, View itemView) {
            super(decorated, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(@NonNull View v) {
            Log.d(TAG, artist_albums_textview.getText() + " clicked!");
        }

        @Override
        public boolean onLongClick(@NonNull View v) {
            // Returning true consumes the long press, so onClick does not also fire for it.
            startDrag();
            return true;
        }


        @Override
        public View.DragShadowBuilder createDragShadow(View view, Point touchPoint) {
            return new ViewDragShadowBuilder(view, touchPoint);
        }
    }
}
