/*
 * Click listener that forwards every click, with the clicked view, to the held
 * CustomFormActivity's onAddFieldClick; it holds no other state.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.view.View;

final class CustomFormFirstClickListener implements View.OnClickListener {
    private final CustomFormActivity activity;

    private CustomFormFirstClickListener(CustomFormActivity customFormActivity) {
        this.activity = customFormActivity;
    }

    /**
     * Static factory that binds a new listener to the given activity, which must be non-null for
     * clicks to be handled.
     */
    public static View.OnClickListener lambdaFactory$(CustomFormActivity customFormActivity) {
        return new CustomFormFirstClickListener(customFormActivity);
    }

    private static View.OnClickListener newInstance(CustomFormActivity customFormActivity) {
        return new CustomFormFirstClickListener(customFormActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onAddFieldClick(view);
    }
}
