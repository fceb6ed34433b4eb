/*
 * Adapts a TagsSetActivity into an RxJava Action1 that forwards each emitted value, unchanged, to
 * the activity's onSaveSuccess.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class TagsSetCallback implements Action1 {
            private final TagsSetActivity activity;

            private TagsSetCallback(TagsSetActivity activity) {
              this.activity = activity;
            }

            /**
             * The raw interface delivers the value as Object; onSaveSuccess receives it without a
             * cast.
             */
            @Override
            public void call(Object obj) {
              activity.onSaveSuccess(obj);
            }

            /**
             * Each call makes a new callback holding the activity.
             */
            public static Action1 create(TagsSetActivity activity) {
              return new TagsSetCallback(activity);
            }

           private static Action1 createInstance(TagsSetActivity activity) {
            return new TagsSetCallback(activity);
           }
}
