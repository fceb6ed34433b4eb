/*
 * Handles a plain view click by calling AssistantGroupAdapter.openArticle with the list captured
 * at creation and the clicked view; the listener holds no other state.
 */
package com.dallevo.wiiwork.ui.activity.assistant.adapter;

import android.view.View;

import java.util.List;

final class ListClickListener implements View.OnClickListener {

    private final List list;

    private ListClickListener(List list) {
        this.list = list;
    }

    public static View.OnClickListener create(List list) {
        return new ListClickListener(list);
    }

    private static View.OnClickListener createInternal(List list) {
        return new ListClickListener(list);
    }

    @Override
    public void onClick(View target) {
        AssistantGroupAdapter.openArticle(list, target);
    }
}
