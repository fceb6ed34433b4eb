/*
 * Backs an editable list of category tags in which every row has an EditText bound to an AttrTags
 * title, a delete icon and a drag handle. ArrayAdapter inflates or reuses the row, and getView
 * then attaches a holder to new views and rebinds the row to the current item. The EditText's own
 * tag keeps the one TextWatcher currently attached to it, so the watcher from the row's previous
 * binding is removed before a new one starts writing edits back into the current item. Items whose
 * cid is "0" get a disabled editor and no delete icon. Delete taps go to the child-click listener,
 * while the item-click listener is invoked each time a row is bound.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.widget.AliTextview;

import java.util.List;

public class ClassSonSortAdapter extends ArrayAdapter<AttrTags> {

    /**
     * Invoked from getView on every bind, with the adapter, the row view and the position.
     */
    private ItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(@Nullable ItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives delete-icon taps with the tapped view and the row position.
     */
    private ItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(ItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }

    public final ItemClickListener getOnItemClickListener() {
        return this.mOnItemClickListener;
    }

    public final @Nullable ItemChildClickListener getOnItemChildClickListener() {
        return this.mOnItemChildClickListener;
    }

    public ClassSonSortAdapter(Context context, List<AttrTags> dataset) {
        // ArrayAdapter inflates item_class_sort_son and writes each item's toString into
        // artist_name_textview.
        super(context, R.layout.item_class_sort_son, R.id.artist_name_textview, dataset);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        // A view that differs from convertView was freshly inflated and still needs a holder; a
        // recycled view already carries one.
        if (view != convertView && view != null) {
            SonSortViewHolder holder = new SonSortViewHolder();
            holder.titleEdit = (EditText) view.findViewById(R.id.artist_albums_textview);
            holder.deleteView = (ImageView) view.findViewById(R.id.delete);
            holder.dragHandle = (AliTextview) view.findViewById(R.id.drag_handle);
            view.setTag(holder);
        }
        SonSortViewHolder holder = (SonSortViewHolder) view.getTag();
        final AttrTags item = getItem(position);
        // This watcher belongs to the view's previous binding. Removing it stops edits typed here
        // from being written into the item the row showed before.
        if(holder.titleEdit.getTag() instanceof TextWatcher) {
            holder.titleEdit.removeTextChangedListener((TextWatcher)holder.titleEdit.getTag());
        }
        // A null cid counts as editable; only the exact string "0" locks the row.
        if(getItem(position).getCid() != null && getItem(position).getCid().equals("0")) {
            holder.deleteView.setVisibility(View.GONE);
            holder.titleEdit.setEnabled(false);
        } else {
            holder.titleEdit.setEnabled(true);
            holder.titleEdit.setHint("输入分类名称");
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        // The title is set before the new watcher is attached, so loading it does not write back
        // into the item.
        holder.titleEdit.setText(item.getTitle());
        TextWatcher textWatcher = new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Null or empty text is stored as "", never as null.
                if(TextUtils.isEmpty(editable)) {
                    item.setTitle("");
                } else {
                    item.setTitle(editable.toString());
                }

            }
        };
        holder.titleEdit.addTextChangedListener(textWatcher);
        // Kept so the next bind of this view can detach it.
        holder.titleEdit.setTag(textWatcher);
        // A new listener is attached on every bind, so a recycled row always reports its current
        // position.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClassSonSortAdapter.this.mOnItemChildClickListener != null) {
                    ClassSonSortAdapter.this.mOnItemChildClickListener.onItemChildClick(ClassSonSortAdapter.this, v, position);
                }
            }
        });
        // This runs during binding, not on a tap, once for every getView call.
        if(this.mOnItemClickListener != null) {
            this.mOnItemClickListener.onItemClick(ClassSonSortAdapter.this, view, position);
        }
        return view;
    }

    /**
     * Row child views, stored in the row's tag.
     */
    private class SonSortViewHolder {
        AliTextview dragHandle;
        EditText titleEdit;
        ImageView deleteView;
    }

    /**
     * Called while a row is being bound.
     */
    public interface ItemClickListener {
        void onItemClick(ClassSonSortAdapter adapter, View view, int position);
    }

    /**
     * Called when a row's delete icon is tapped.
     */
    public interface ItemChildClickListener {
        void onItemChildClick(ClassSonSortAdapter adapter, View view, int position);
    }
}
