/*
 * Runs LoopView work on the handler's thread, choosing the action by message code. 1000 redraws
 * the view, 2000 starts the smooth settling scroll, and 3000 reports that scrolling finished.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

import android.os.Handler;
import android.os.Message;

final class LoopHandler extends
        Handler {
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_SMOOTH_SCROLL = 2000;
    public static final int MSG_CENTER = 3000;
    final LoopView loopView;

    LoopHandler(LoopView LoopView) {
        super();
        this.loopView = LoopView;
    }

    /**
     * Unknown codes are ignored.
     */
    public final void handleMessage(Message message) {
        switch (message.what) {
            case MSG_INVALIDATE:
                loopView.invalidate();
                break;
            case MSG_SMOOTH_SCROLL:

                loopView.smoothScroll(LoopView.ScrollAction.FLING);
                break;
            case MSG_CENTER:
                loopView.notifyScrollFinished();
                break;
            default:
                break;
        }
    }
}
