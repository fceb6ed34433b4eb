/*
 * Pairs one AttrTags object with EditClueActivity so that a click calls openTagSelector with those
 * tags and the clicked view.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;

final class EditClueActivityTagClickListener implements View.OnClickListener {
    /**
     * The tags are stored once at construction through create, so each distinct AttrTags needs its
     * own listener instance.
     */
    private final AttrTags tags;

    private final EditClueActivity activity;

    private EditClueActivityTagClickListener(EditClueActivity activity, AttrTags tags) {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public void onClick(final View view) {
        activity.openTagSelector(tags, view);
    }

    public static View.OnClickListener create(EditClueActivity activity, AttrTags tags) {
        return new EditClueActivityTagClickListener(activity, tags);
    }

    private static View.OnClickListener newInstance(EditClueActivity activity, AttrTags tags) {
        return new EditClueActivityTagClickListener(activity, tags);
    }
}
