/*
 * Runnable that calls the LoopView's scroll-finish listener with that view.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

final class ScrollFinishRunnable implements Runnable {
    final LoopView loopView;

    ScrollFinishRunnable(LoopView loopView) {
        super();
        this.loopView = loopView;
    }

    public final void run() {
        // scrollFinishListener must be set before this runs, or the call throws.
        loopView.scrollFinishListener.onScrollFinished(loopView);
    }
}
