/*
 * Adapts a SelectCustomerActivity into a list item click listener, so a tap on a row calls the
 * activity's toggleCheck with the adapter, the view and the row position.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class SelectCustomerRowClickListener implements BaseQuickAdapter.OnItemClickListener {
            private final SelectCustomerActivity activity;

            private SelectCustomerRowClickListener(SelectCustomerActivity activity) {
              this.activity = activity;
            }

            /**
             * The arguments are forwarded untouched; the check state of the row is managed in
             * toggleCheck, not here.
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              activity.toggleCheck(adapter, view, position);
            }

            /**
             * A new listener is created per call and keeps the activity referenced.
             */
            public static BaseQuickAdapter.OnItemClickListener create(SelectCustomerActivity activity) {
              return new SelectCustomerRowClickListener(activity);
            }

           private static BaseQuickAdapter.OnItemClickListener createInstance(SelectCustomerActivity activity) {
            return new SelectCustomerRowClickListener(activity);
           }
}
