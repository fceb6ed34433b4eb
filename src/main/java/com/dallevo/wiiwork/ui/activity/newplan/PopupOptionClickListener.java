/*
 * Click listener tied to one NewPlanListActivity and its CustomPopupWindow. A click calls the
 * activity's openDayPlanCreate, handing over the popup and the clicked view.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.jess.arms.widget.CustomPopupWindow;

final class PopupOptionClickListener implements View.OnClickListener {
    private final NewPlanListActivity activity;
    /**
     * Forwarded with each click, so the activity method knows which popup is involved.
     */
    private final CustomPopupWindow window;

    private PopupOptionClickListener(NewPlanListActivity activity, CustomPopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    public static View.OnClickListener create(NewPlanListActivity activity, CustomPopupWindow window) {
        return new PopupOptionClickListener(activity, window);
    }

    @Override
    public void onClick(View view) {
        activity.openDayPlanCreate(window, view);
    }
}
