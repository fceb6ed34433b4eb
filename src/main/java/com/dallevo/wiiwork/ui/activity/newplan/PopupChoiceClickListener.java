/*
 * Click listener bound to one NewPlanListActivity and one CustomPopupWindow. A click calls the
 * activity's openWeekPlanCreate with that popup and the clicked view.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.jess.arms.widget.CustomPopupWindow;

final class PopupChoiceClickListener implements View.OnClickListener {
    private final NewPlanListActivity activity;
    /**
     * Kept so the activity method receives the popup the click came from.
     */
    private final CustomPopupWindow window;

    private PopupChoiceClickListener(NewPlanListActivity activity, CustomPopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    public static View.OnClickListener create(NewPlanListActivity activity, CustomPopupWindow window) {
        return new PopupChoiceClickListener(activity, window);
    }

    @Override
    public void onClick(View view) {
        activity.openWeekPlanCreate(window, view);
    }
}
