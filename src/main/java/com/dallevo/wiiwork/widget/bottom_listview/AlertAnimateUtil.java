package com.dallevo.wiiwork.widget.bottom_listview;

import android.view.Gravity;

import com.dallevo.wiiwork.R;

public class AlertAnimateUtil {


    private static final int INVALID = -1;

    /**
     * Retrieve the appropriate in or out animation resource for the desired gravity
     * value, or INVALID for an unsupported gravity.
     */
    static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Only an exact BOTTOM or CENTER value matches. Combined flags such as
        // BOTTOM|CENTER_HORIZONTAL fall through to INVALID.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            case Gravity.CENTER:
                return isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center;

        }
        return INVALID;
    }

}
