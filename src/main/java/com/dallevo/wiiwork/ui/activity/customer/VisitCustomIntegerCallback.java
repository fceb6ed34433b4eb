/*
 * Adapts a VisitCustomActivity into an RxJava Action1 that casts each emitted value to Integer and
 * passes it to the activity's showRefresh.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class VisitCustomIntegerCallback implements Action1 {
            private final VisitCustomActivity activity;

            private VisitCustomIntegerCallback(VisitCustomActivity activity) {
              this.activity = activity;
            }

            /**
             * The cast is unchecked at compile time, so a value of any other type throws
             * ClassCastException at this point.
             */
            @Override
            public void call(Object obj) {
              activity.showRefresh((Integer) obj);
            }

            /**
             * Each call builds a fresh callback that holds the activity.
             */
            public static Action1 create(VisitCustomActivity activity) {
              return new VisitCustomIntegerCallback(activity);
            }

           private static Action1 createInstance(VisitCustomActivity activity) {
            return new VisitCustomIntegerCallback(activity);
           }
}
