/*
 * Lets the user edit classification names in place. Each row's EditText carries one TextWatcher,
 * stored in the view's tag, and every change writes the new name back into the adapter's data
 * list. The watcher is swapped on every bind so a recycled row never updates its previous item.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Classify;

public class ClassifyEditAdapter extends BaseQuickAdapter<Classify, BaseViewHolder> {
    public ClassifyEditAdapter() {
        super(R.layout.item_process_radio);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Classify item) {
        bindClassify(helper,item);
    }

    /**
     * Order matters: the old watcher is removed before setText. Otherwise, filling a recycled
     * field would fire the old watcher and overwrite the previous row's name with this row's name.
     */
    protected void bindClassify(final BaseViewHolder helper, Classify classify) {
        EditText ev = (EditText)helper.getView(R.id.text_view);
        Object oldWatcher = ev.getTag(R.id.text_view);
        if (oldWatcher instanceof TextWatcher) {
            ev.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        // No watcher is attached yet, so this initial fill does not write back into the list.
        helper.setText(R.id.text_view, classify.getName());
        helper.addOnClickListener(R.id.image_view);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is ignored, so clearing the field keeps the last non-empty name in
                // the model. The row index is read at change time, so the change follows the
                // holder's current position.
                if (s.toString().length() > 0){
                    getData().get(helper.getLayoutPosition()).setName(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ev.addTextChangedListener(watcher);
        // Kept in the tag under the same view id, so the next bind of this recycled view can find
        // and remove it.
        ev.setTag(R.id.text_view, watcher);
    }
}
