/*
 * Turns an AddCustomActivity into an RxJava Action1 whose every emitted value is forwarded,
 * untyped, to the activity's processAttrTags.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class AddCustomRefreshCallback implements Action1 {
            private final AddCustomActivity activity;

            private AddCustomRefreshCallback(AddCustomActivity activity) {
              this.activity = activity;
            }

            /**
             * No cast happens here, so whatever type the stream emits reaches processAttrTags as a
             * plain Object.
             */
            @Override
            public void call(Object obj) {
              activity.processAttrTags(obj);
            }

            /**
             * A new instance is built on each call, and it holds the activity for as long as the
             * subscription keeps it.
             */
            public static Action1 create(AddCustomActivity activity) {
              return new AddCustomRefreshCallback(activity);
            }

           private static Action1 createInstance(AddCustomActivity activity) {
            return new AddCustomRefreshCallback(activity);
           }
}
