/*
 * Timer task that moves a LoopView step by step after a fling, slowing it each tick and asking the
 * handler to redraw or to settle.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {
    final LoopView loopView;
    final float velocity;
    float currentVelocity;

    LoopTimerTask(LoopView loopView, float velocity) {
        this.loopView = loopView;
        this.velocity = velocity;
        // A sentinel meaning that the first run has not happened yet.
        currentVelocity = 2147483647F;
    }

    public final void run() {
        // On the first run, clamp the initial fling velocity to +/-2000
        if (currentVelocity == 2147483647F) {
            if (Math.abs(this.velocity) > 2000F) {
                if (this.velocity > 0.0F) {
                    currentVelocity = 2000F;
                } else {
                    currentVelocity = -2000F;
                }
            } else {
                currentVelocity = this.velocity;
            }
        }
        // Once the speed is 20 or less, the task stops and message 2000 starts the settling
        // scroll.
        if (Math.abs(this.currentVelocity) >= 0.0F && Math.abs(this.currentVelocity) <= 20F) {
            this.loopView.stopScrollTask();
            this.loopView.handler.sendEmptyMessage(2000);
        } else {
            // Each tick moves the view by a hundredth of the speed. For example, 2000 moves 20
            // pixels, and the next tick runs at 1980.
            int i = (int) ((10F * this.currentVelocity) / 1000F);
            this.loopView.totalScrollY -= i;
            if (!this.loopView.isLoop) {
                float f = this.loopView.lineSpacingMultiplier * this.loopView.maxTextHeight;
                // Without looping, hitting either end pins the offset there and sets the speed to
                // 40, pointing back inwards. After that tick's 20 reduction, the next tick stops.
                if (this.loopView.totalScrollY <= (int) (-this.loopView.initPosition * f)) {
                    this.currentVelocity = 40F;
                    this.loopView.totalScrollY = (int) (f * -this.loopView.initPosition);
                } else if (this.loopView.totalScrollY >= (int) ((this.loopView.items.size() - 1 - this.loopView.initPosition) * f)) {
                    this.loopView.totalScrollY = (int) (f * (this.loopView.items.size() - 1 - this.loopView.initPosition));
                    this.currentVelocity = -40F;
                }
            }
            if (this.currentVelocity < 0.0F) {
                this.currentVelocity = 20F + this.currentVelocity;
            } else {
                this.currentVelocity = this.currentVelocity - 20F;
            }
            this.loopView.handler.sendEmptyMessage(1000);
        }
    }
}
