/*
 * Click listener that passes its fixed text and the clicked view to
 * ApplyTemplateActivity.locateCurrentLocation; the string is bound at creation and never changes.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

final class ApplyTemplateSubmitClickListener implements View.OnClickListener {
    private final ApplyTemplateActivity activity;
    private final String text;

    private ApplyTemplateSubmitClickListener(ApplyTemplateActivity applyTemplateActivity, String str) {
        this.activity = applyTemplateActivity;
        this.text = str;
    }

    /**
     * Static factory returning a new listener for the given activity and text. Neither argument is
     * checked, so a null activity throws only when a click arrives.
     */
    public static View.OnClickListener lambdaFactory$(ApplyTemplateActivity applyTemplateActivity, String str) {
        return new ApplyTemplateSubmitClickListener(applyTemplateActivity, str);
    }

    private static View.OnClickListener newInstance(ApplyTemplateActivity applyTemplateActivity, String str) {
        return new ApplyTemplateSubmitClickListener(applyTemplateActivity, str);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.locateCurrentLocation(this.text, view);
    }
}
