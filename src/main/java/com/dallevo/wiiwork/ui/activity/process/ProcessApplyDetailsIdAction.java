/*
 * Rx Action1 that casts each emitted value to Integer and passes it to the held
 * ProcessApplyDetails' onIdCallBack.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ProcessApplyDetailsIdAction implements Action1 {
    private final ProcessApplyDetails details;

    private ProcessApplyDetailsIdAction(ProcessApplyDetails processApplyDetails) {
        this.details = processApplyDetails;
    }

    /**
     * Static factory creating a new action per call.
     */
    public static Action1 lambdaFactory$(ProcessApplyDetails processApplyDetails) {
        return new ProcessApplyDetailsIdAction(processApplyDetails);
    }

    private static Action1 newInstance(ProcessApplyDetails processApplyDetails) {
        return new ProcessApplyDetailsIdAction(processApplyDetails);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // A non-Integer value throws ClassCastException here, while null passes the cast
        // unchanged.
        this.details.onIdCallBack((Integer) obj);
    }
}
