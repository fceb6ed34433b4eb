/*
 * Holds only a CustomPopupWindow. A click passes it, with the clicked view, to the static
 * NewPlanListActivity.dismissWindow, so no activity reference is needed.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.jess.arms.widget.CustomPopupWindow;

final class PopupCloseClickListener implements View.OnClickListener {
    private final CustomPopupWindow window;

    private PopupCloseClickListener(CustomPopupWindow window) {
        this.window = window;
    }

    public static View.OnClickListener create(CustomPopupWindow window) {
        return new PopupCloseClickListener(window);
    }

    @Override
    public void onClick(View view) {
        // The static target receives the window explicitly, because this listener has no activity.
        NewPlanListActivity.dismissWindow(window, view);
    }
}
