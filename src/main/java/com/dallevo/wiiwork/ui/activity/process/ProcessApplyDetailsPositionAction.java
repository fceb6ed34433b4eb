/*
 * Rx Action1 that pairs an item captured at creation with each emitted value, cast to Integer, and
 * passes both to the held ProcessApplyDetails' onPositionCallBack.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ProcessApplyDetailsPositionAction implements Action1 {
    private final ProcessApplyDetails details;
    private final Object item;

    private ProcessApplyDetailsPositionAction(ProcessApplyDetails processApplyDetails, Object obj) {
        this.details = processApplyDetails;
        this.item = obj;
    }

    public static Action1 lambdaFactory$(ProcessApplyDetails processApplyDetails, Object obj) {
        return new ProcessApplyDetailsPositionAction(processApplyDetails, obj);
    }

    private static Action1 newInstance(ProcessApplyDetails processApplyDetails, Object obj) {
        return new ProcessApplyDetailsPositionAction(processApplyDetails, obj);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The item stays fixed for the action's life while the Integer comes from each emission; a
        // non-Integer value throws ClassCastException.
        this.details.onPositionCallBack(this.item, (Integer) obj);
    }
}
