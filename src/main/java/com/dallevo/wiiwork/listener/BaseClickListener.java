/*
 * Debounces taps: onClick is final and forwards to onViewClick only when at least MIN_INTERVAL
 * milliseconds have passed since the last forwarded tap.
 */
package com.dallevo.wiiwork.listener;

import android.view.View;

/**
 * A click listener that ignores a second tap within 1 second, so a form is not sent twice.
 */
public abstract class BaseClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 1000;
    /**
     * Starts at 0, so the first tap always goes through. Dropped taps do not update it: taps at 0,
     * 600 and 1100 ms forward only the first and third. Each listener instance keeps its own
     * value.
     */
    private long lastClick;

    @Override
    public final void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClick < MIN_INTERVAL) {
            return;
        }
        lastClick = now;
        onViewClick(view);
    }

    protected abstract void onViewClick(View view);
}
