/*
 * Rx Action1 that hands each emitted value, uncast, to the held ProcessApplyDetails'
 * onDeleteCallBack.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ProcessApplyDetailsDeleteAction implements Action1 {
    private final ProcessApplyDetails details;

    private ProcessApplyDetailsDeleteAction(ProcessApplyDetails processApplyDetails) {
        this.details = processApplyDetails;
    }

    /**
     * Static factory creating a new action per call; each one keeps its ProcessApplyDetails
     * reference for as long as a subscription holds the action.
     */
    public static Action1 lambdaFactory$(ProcessApplyDetails processApplyDetails) {
        return new ProcessApplyDetailsDeleteAction(processApplyDetails);
    }

    private static Action1 newInstance(ProcessApplyDetails processApplyDetails) {
        return new ProcessApplyDetailsDeleteAction(processApplyDetails);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        this.details.onDeleteCallBack(obj);
    }
}
