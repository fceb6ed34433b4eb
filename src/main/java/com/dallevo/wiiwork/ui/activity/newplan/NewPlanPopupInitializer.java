/*
 * Stateless CustomPopupWindowListener shared as a single instance. Its initPopupView passes the
 * popup's content view straight to the static NewPlanListActivity.onEmptyClick.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.jess.arms.widget.CustomPopupWindow;

final class NewPlanPopupInitializer implements CustomPopupWindow.CustomPopupWindowListener {

    /**
     * Created once when the class loads and returned by every getInstance call. One copy suffices
     * because the listener has no per-use fields.
     */
    private static final NewPlanPopupInitializer INSTANCE = new NewPlanPopupInitializer();

    private NewPlanPopupInitializer() {

    }

    public static CustomPopupWindow.CustomPopupWindowListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void initPopupView(View customContentView) {
        NewPlanListActivity.onEmptyClick(customContentView);
    }
}
