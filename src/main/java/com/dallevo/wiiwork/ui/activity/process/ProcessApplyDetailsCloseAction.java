/*
 * Stateless Rx Action1 that passes every emitted value to the static
 * ProcessApplyDetails.onCloseCallBack; one shared instance serves all callers.
 */
package com.dallevo.wiiwork.ui.activity.process;

import rx.functions.Action1;

final class ProcessApplyDetailsCloseAction implements Action1 {
    private static final ProcessApplyDetailsCloseAction instance = new ProcessApplyDetailsCloseAction();

    private ProcessApplyDetailsCloseAction() {
    }

    /**
     * Always returns that same instance.
     */
    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        ProcessApplyDetails.onCloseCallBack(obj);
    }
}
