/*
 * Rx Action1 that forwards each emitted value, without a cast, to the held ProcessApplyDetails'
 * onRefreshCallBack.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ProcessApplyDetailsRefreshAction implements Action1 {
    private final ProcessApplyDetails details;

    private ProcessApplyDetailsRefreshAction(ProcessApplyDetails processApplyDetails) {
        this.details = processApplyDetails;
    }

    /**
     * Static factory creating a new action per call, each holding its own reference to the given
     * ProcessApplyDetails.
     */
    public static Action1 lambdaFactory$(ProcessApplyDetails processApplyDetails) {
        return new ProcessApplyDetailsRefreshAction(processApplyDetails);
    }

    private static Action1 newInstance(ProcessApplyDetails processApplyDetails) {
        return new ProcessApplyDetailsRefreshAction(processApplyDetails);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        this.details.onRefreshCallBack(obj);
    }
}
