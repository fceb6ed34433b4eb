/*
 * Bridges an RxJava Action1 to a SelectCustomerActivity, forwarding each emitted value to the
 * activity's handleCustomerList without conversion.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class SelectCustomerCallback implements Action1 {
            private final SelectCustomerActivity activity;

            private SelectCustomerCallback(SelectCustomerActivity activity) {
              this.activity = activity;
            }

            /**
             * The value is typed as Object because the interface is raw; handleCustomerList
             * decides how to read it.
             */
            @Override
            public void call(Object obj) {
              activity.handleCustomerList(obj);
            }

            /**
             * Each call yields a new callback bound to the given activity.
             */
            public static Action1 create(SelectCustomerActivity activity) {
              return new SelectCustomerCallback(activity);
            }

           private static Action1 createInstance(SelectCustomerActivity activity) {
            return new SelectCustomerCallback(activity);
           }
}
