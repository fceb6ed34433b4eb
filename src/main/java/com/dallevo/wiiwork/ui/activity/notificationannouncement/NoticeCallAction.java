/*
 * Adapts an RxJava Action1 callback so that each emitted value is cast to Integer and passed to
 * the held activity's enableSend, the counterpart of NoticeAction.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import rx.functions.Action1;

final class NoticeCallAction implements Action1 {

    private final PublishNoticeActivity activity;

    private NoticeCallAction(PublishNoticeActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PublishNoticeActivity activity) {
        return new NoticeCallAction(activity);
    }

    private static Action1 newInstance(PublishNoticeActivity activity) {
        return new NoticeCallAction(activity);
    }

    @Override
    public void call(Object value) {
        // The cast throws ClassCastException if the stream emits anything other than an Integer.
        this.activity.enableSend((Integer) value);
    }
}
