/*
 * Routes clicks on child views inside BaseQuickAdapter items to
 * AttendanceRankingFragment.onItemChildClick, passing the adapter, the clicked child view and the
 * item position unchanged; instances come only from create.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class AttendanceRankingItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final AttendanceRankingFragment fragment;

  private AttendanceRankingItemChildClickListener(AttendanceRankingFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(AttendanceRankingFragment fragment) {
    return new AttendanceRankingItemChildClickListener(fragment);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    fragment.onItemChildClick(adapter, view, position);
  }
}
