/*
 * Lets the user edit option names in place, using the same single-watcher-per-EditText scheme as
 * the classification editor on the same item_process_radio layout. Edits go straight into mData at
 * the holder's current layout position, and taps on the row's image are forwarded as child clicks.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Option;

public class OptionEditAdapter extends BaseQuickAdapter<Option, BaseViewHolder> {
    public OptionEditAdapter() {
        super(R.layout.item_process_radio);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Option item) {
        bindOption(holder, item);
    }

    /**
     * Removes the previous watcher before setText, then attaches a new one. Filling a recycled
     * field therefore never writes into another row's Option.
     */
    protected void bindOption(final BaseViewHolder holder, Option item) {
        EditText ev = (EditText)holder.getView(R.id.text_view);
        Object oldWatcher = ev.getTag(R.id.text_view);
        if (oldWatcher instanceof TextWatcher) {
            ev.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        holder.addOnClickListener(R.id.image_view);

        // Runs while no watcher is attached, so loading the name does not echo back into the
        // model.
        holder.setText(R.id.text_view, item.getName());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text is stored. Deleting every character leaves the previously
                // stored name in place.
                if (s.toString().length() > 0){
                    mData.get(holder.getLayoutPosition()).setName(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ev.addTextChangedListener(watcher);
        // Saved in the view tag so the next bind of this view can detach it.
        ev.setTag(R.id.text_view, watcher);
    }
}
