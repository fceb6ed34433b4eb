/*
 * Adapts a VisitCustomActivity into an RxJava Action1 that casts each emitted value to Integer and
 * hands it to the activity's hideRefresh.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class VisitCustomPositionCallback implements Action1 {
            private final VisitCustomActivity activity;

            private VisitCustomPositionCallback(VisitCustomActivity activity) {
              this.activity = activity;
            }

            /**
             * A non-Integer value makes this cast throw ClassCastException before hideRefresh is
             * reached.
             */
            @Override
            public void call(Object obj) {
              activity.hideRefresh((Integer) obj);
            }

            /**
             * Returns a new callback each time, bound to the given activity.
             */
            public static Action1 create(VisitCustomActivity activity) {
              return new VisitCustomPositionCallback(activity);
            }

           private static Action1 createInstance(VisitCustomActivity activity) {
            return new VisitCustomPositionCallback(activity);
           }
}
