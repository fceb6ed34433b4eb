/*
 * Connects BaseQuickAdapter child-view clicks to the clue information activity. onItemChildClick
 * passes the adapter, the tapped child view and the row position straight to onContactChildClick,
 * and that method decides what the tap does.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ClueInfoItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  /**
   * This is the activity that receives every click forwarded by this listener. The listener holds
   * it for as long as the listener exists.
   */
  private final ClueInformationActivity activity;

  private ClueInfoItemChildClickListener(ClueInformationActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemChildClickListener of(ClueInformationActivity activity) {
    return new ClueInfoItemChildClickListener(activity);
  }

  private static BaseQuickAdapter.OnItemChildClickListener create(ClueInformationActivity activity) {
    return new ClueInfoItemChildClickListener(activity);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onContactChildClick(adapter, view, position);
  }
}
