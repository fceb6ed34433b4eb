/*
 * Notified by ScrollFinishRunnable, with the LoopView that stopped scrolling.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

public interface OnScrollFinishListener
{
    public abstract void onScrollFinished(LoopView loopView);
}
