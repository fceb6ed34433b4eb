/*
 * Turns a BaseQuickAdapter item click into a call to AssistantGroupAdapter.openArticleAt, handing
 * over the list captured at creation along with the adapter, clicked view and position.
 */
package com.dallevo.wiiwork.ui.activity.assistant.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

final class AdapterItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Held by reference and read only on click, so later changes to the list are seen.
     */
    private final List list;

    private AdapterItemClickListener(List list) {
        this.list = list;
    }

    public static BaseQuickAdapter.OnItemClickListener create(List list) {
        return new AdapterItemClickListener(list);
    }

    private static BaseQuickAdapter.OnItemClickListener createInternal(List list) {
        return new AdapterItemClickListener(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AssistantGroupAdapter.openArticleAt(list, adapter, view, position);
    }
}
