/*
 * Forwards each fling's vertical velocity to the LoopView and consumes the gesture by returning
 * true.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingListener extends
        GestureDetector.SimpleOnGestureListener {
    final LoopView loopView;

    FlingListener(LoopView LoopView) {
        super();
        this.loopView = LoopView;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        loopView.startFling(velocityY);
        return true;
    }
}
