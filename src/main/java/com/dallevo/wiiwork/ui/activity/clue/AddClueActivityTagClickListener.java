/*
 * Binds one AttrTags object to a view click handler: a click calls AddClueActivity.openTagSelector
 * with the stored tags and the clicked view.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;

final class AddClueActivityTagClickListener implements View.OnClickListener {
    /**
     * The tags are fixed when create is called, so every separate AttrTags needs its own listener
     * instance.
     */
    private final AttrTags tags;

    private final AddClueActivity activity;

    private AddClueActivityTagClickListener(AddClueActivity activity, AttrTags tags) {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public void onClick(final View view) {
        activity.openTagSelector(tags, view);
    }

    public static View.OnClickListener create(AddClueActivity activity, AttrTags tags) {
        return new AddClueActivityTagClickListener(activity, tags);
    }

    private static View.OnClickListener newInstance(AddClueActivity activity, AttrTags tags) {
        return new AddClueActivityTagClickListener(activity, tags);
    }
}
