/*
 * Turns a VisitCustomActivity into a list item click listener, so a tap on a row calls the
 * activity's onCustomerClick with the adapter, the tapped view and the row position.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class VisitCustomItemClickListener implements BaseQuickAdapter.OnItemClickListener {
            private final VisitCustomActivity activity;

            private VisitCustomItemClickListener(VisitCustomActivity activity) {
              this.activity = activity;
            }

            /**
             * All three arguments are passed along as received; reading the item at the position
             * is the activity's job.
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              activity.onCustomerClick(adapter, view, position);
            }

            /**
             * A new listener is returned per call, keeping a reference to the activity for as long
             * as the adapter holds it.
             */
            public static BaseQuickAdapter.OnItemClickListener create(VisitCustomActivity activity) {
              return new VisitCustomItemClickListener(activity);
            }

           private static BaseQuickAdapter.OnItemClickListener createInstance(VisitCustomActivity activity) {
            return new VisitCustomItemClickListener(activity);
           }
}
