/*
 * Adapts a CustomerRanksActivity into an RxJava Action1, so each value emitted by the subscribed
 * stream goes straight to the activity's handleResult.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class CustomerRanksCallback implements Action1 {
            private final CustomerRanksActivity activity;

            private CustomerRanksCallback(CustomerRanksActivity activity) {
              this.activity = activity;
            }

            /**
             * The raw interface passes the value as Object; handleResult receives it without any
             * cast or check.
             */
            @Override
            public void call(Object obj) {
              activity.handleResult(obj);
            }

            /**
             * Returns a fresh callback each time; the callback keeps the activity referenced while
             * it is subscribed.
             */
            public static Action1 create(CustomerRanksActivity activity) {
              return new CustomerRanksCallback(activity);
            }

           private static Action1 createInstance(CustomerRanksActivity activity) {
            return new CustomerRanksCallback(activity);
           }
}
