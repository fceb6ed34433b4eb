/*
 * Wraps an AddCustomActivity as an RxJava Action1, so each value the stream emits is handed
 * unchanged to the activity's onAddSuccess.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class AddCustomCallback implements Action1 {
            private final AddCustomActivity activity;

            private AddCustomCallback(AddCustomActivity activity) {
              this.activity = activity;
            }

            /**
             * Because the Action1 is raw, the value arrives as Object with no type check, and
             * onAddSuccess has to interpret it.
             */
            @Override
            public void call(Object obj) {
              activity.onAddSuccess(obj);
            }

            /**
             * Each call returns a new wrapper that keeps a strong reference to the activity.
             */
            public static Action1 create(AddCustomActivity activity) {
              return new AddCustomCallback(activity);
            }

           private static Action1 createInstance(AddCustomActivity activity) {
            return new AddCustomCallback(activity);
           }
}
