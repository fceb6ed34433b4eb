/*
 * Sends item clicks to the static AttendanceRankingFragment.onHeaderClick; because the target is
 * static, the listener holds no fragment, and the single instance from getInstance serves every
 * caller.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class AttendanceRankingItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private static final AttendanceRankingItemClickListener INSTANCE =
      new AttendanceRankingItemClickListener();

  private AttendanceRankingItemClickListener() {}

  public static BaseQuickAdapter.OnItemClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    AttendanceRankingFragment.onHeaderClick(adapter, view, position);
  }
}
