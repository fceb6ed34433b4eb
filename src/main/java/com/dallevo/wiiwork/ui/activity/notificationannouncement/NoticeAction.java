/*
 * Adapts an RxJava Action1 callback so that each emitted value is cast to Integer and handed to
 * the held activity's disableSend.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import rx.functions.Action1;

final class NoticeAction implements Action1 {

    private final PublishNoticeActivity activity;

    private NoticeAction(PublishNoticeActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PublishNoticeActivity activity) {
        return new NoticeAction(activity);
    }

    private static Action1 newInstance(PublishNoticeActivity activity) {
        return new NoticeAction(activity);
    }

    @Override
    public void call(Object value) {
        // The cast throws ClassCastException if the stream emits anything other than an Integer.
        this.activity.disableSend((Integer) value);
    }
}
