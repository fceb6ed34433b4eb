/*
 * Adapts BaseQuickAdapter item clicks to the activity that was passed to create. The adapter, the
 * clicked view and the position are forwarded unchanged to onCommentItemClick.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;

final class BirthdaycommentItemClickListener implements OnItemClickListener {
  /**
   * This reference keeps the activity reachable for as long as the adapter keeps this listener.
   */
  private final BirthdaycommentActivity activity;

  private BirthdaycommentItemClickListener(BirthdaycommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onCommentItemClick(adapter, view, position);
  }

  /**
   * The constructor is private, so this is the only way to get a listener.
   */
  public static OnItemClickListener create(BirthdaycommentActivity activity) {
    return new BirthdaycommentItemClickListener(activity);
  }
}
