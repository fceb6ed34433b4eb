/*
 * Routes a long press on an item view to the owning AssistantGroupAdapter's handleItemLongClick,
 * passing the view holder this listener was created for.
 */
package com.dallevo.wiiwork.ui.activity.assistant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 *     desc   : 复写的长按事件相应类
 * </pre>
 */
final class ItemViewLongClickListener implements View.OnLongClickListener {

    private final RecyclerView.ViewHolder holder;
    private final AssistantGroupAdapter owner;

    private ItemViewLongClickListener(AssistantGroupAdapter owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static View.OnLongClickListener create(AssistantGroupAdapter owner, RecyclerView.ViewHolder holder) {
        return new ItemViewLongClickListener(owner, holder);
    }

    private static View.OnLongClickListener createInternal(AssistantGroupAdapter owner, RecyclerView.ViewHolder holder) {
        return new ItemViewLongClickListener(owner, holder);
    }

    @Override
    public boolean onLongClick(View itemView) {
        // The owner's answer is returned as is; under Android's contract, true consumes the long
        // press, while false lets a normal click follow when the finger lifts.
        return owner.handleItemLongClick(holder, itemView);
    }
}
