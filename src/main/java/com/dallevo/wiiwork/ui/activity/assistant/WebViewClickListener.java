/*
 * Click listener that opens the share board by passing the clicked view to
 * WebViewActivity.openShareBoard. Instances come only from create, each bound to one activity.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.View;

final class WebViewClickListener implements View.OnClickListener {
    private final WebViewActivity activity;

    private WebViewClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WebViewActivity activity) {
        return new WebViewClickListener(activity);
    }


    @Override
    public void onClick(View v) {
        activity.openShareBoard(v);
    }
}
