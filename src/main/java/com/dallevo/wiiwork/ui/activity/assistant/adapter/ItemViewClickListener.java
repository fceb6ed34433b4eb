/*
 * Routes a click on an item view back to the owning AssistantGroupAdapter's handleItemClick,
 * together with the view holder this listener was created for.
 */
package com.dallevo.wiiwork.ui.activity.assistant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 *     desc   : 复写的点击事件相应类
 * </pre>
 */
final class ItemViewClickListener implements View.OnClickListener {

    /**
     * Fixed at creation, so one listener serves one holder, and the owner receives this same
     * holder on every click.
     */
    private final RecyclerView.ViewHolder holder;
    private final AssistantGroupAdapter owner;

    private ItemViewClickListener(AssistantGroupAdapter owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static View.OnClickListener create(AssistantGroupAdapter owner, RecyclerView.ViewHolder holder) {
        return new ItemViewClickListener(owner, holder);
    }

    private static View.OnClickListener createInternal(AssistantGroupAdapter owner, RecyclerView.ViewHolder holder) {
        return new ItemViewClickListener(owner, holder);
    }

    @Override
    public void onClick(View itemView) {
        owner.handleItemClick(holder, itemView);
    }
}
