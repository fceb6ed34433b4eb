/*
 * Click listener that passes its fixed text and the clicked view to
 * ApplyTemplateActivity.selectSingleCustomer. The text is captured when the listener is made, so a
 * given listener always sends the same string.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

final class ApplyTemplateItemClickListener implements View.OnClickListener {
    private final ApplyTemplateActivity activity;
    private final String text;

    private ApplyTemplateItemClickListener(ApplyTemplateActivity applyTemplateActivity, String str) {
        this.activity = applyTemplateActivity;
        this.text = str;
    }

    /**
     * Static factory; create one listener per distinct text to pass different strings.
     */
    public static View.OnClickListener lambdaFactory$(ApplyTemplateActivity applyTemplateActivity, String str) {
        return new ApplyTemplateItemClickListener(applyTemplateActivity, str);
    }

    private static View.OnClickListener newInstance(ApplyTemplateActivity applyTemplateActivity, String str) {
        return new ApplyTemplateItemClickListener(applyTemplateActivity, str);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.selectSingleCustomer(this.text, view);
    }
}
