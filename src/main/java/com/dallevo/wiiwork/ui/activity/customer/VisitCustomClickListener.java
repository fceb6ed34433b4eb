/*
 * Turns a VisitCustomActivity into a View.OnClickListener, so a click on whatever view it is
 * attached to calls the activity's startMapActivity with that view.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

final class VisitCustomClickListener implements View.OnClickListener {
            private final VisitCustomActivity activity;

            private VisitCustomClickListener(VisitCustomActivity activity) {
              this.activity = activity;
            }

            /**
             * The clicked view is passed through unchanged, so startMapActivity can tell which
             * view triggered it.
             */
            @Override
            public void onClick(View view) {
              activity.startMapActivity(view);
            }

            /**
             * Returns a new listener on each call, bound to the given activity.
             */
            public static View.OnClickListener create(VisitCustomActivity activity) {
              return new VisitCustomClickListener(activity);
            }

           private static View.OnClickListener createInstance(VisitCustomActivity activity) {
            return new VisitCustomClickListener(activity);
           }
}
