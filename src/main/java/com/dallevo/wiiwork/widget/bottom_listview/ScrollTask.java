/*
 * Moves a LoopView's scrollOffset toward a target in shrinking steps, one step per run of the
 * timer. After each step it sends message 1000 to the view's handler. When no distance is left, it
 * cancels the scroll and sends message 3000.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

import java.util.TimerTask;

final class ScrollTask extends TimerTask {
        final LoopView loopView;
        int target;
        int remaining;
        int step;


        ScrollTask(LoopView loopView, int target) {
            this.loopView=loopView;
            this.target=target;
            remaining=Integer.MAX_VALUE;
            step=0;
        }


        @Override
        public final void run() {
            // Integer.MAX_VALUE marks that no run has happened yet, so the first run loads the
            // distance from target.
            if (remaining == Integer.MAX_VALUE) {
                remaining = target;
            }
            // Each step is a tenth of the remaining distance, truncated, and is never less than
            // one unit in the right direction. For a target of 25 the steps go 2, 2, 2, then 1
            // until remaining is zero, so the motion slows as it nears the end.
            step = (int) ( remaining  * 0.1f);
            if (step == 0) {
                if (remaining < 0) {
                    step = -1;
                } else {
                    step = 1;
                }
            }

            if (Math.abs(remaining) <= 0) {
                loopView.cancelScroll();
                loopView.handler.sendEmptyMessage(3000);
            } else {
                loopView.scrollOffset = loopView.scrollOffset + step;
                loopView.handler.sendEmptyMessage(1000);
                remaining = remaining - step;
            }
        }

    }
