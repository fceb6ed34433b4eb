/*
 * Routes item clicks from a BaseQuickAdapter list to TaskProgreesFragment.onTaskProgressClick,
 * handing over the adapter, the clicked view and the position unchanged; each fragment gets its
 * own listener through create.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class TaskProgressItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final TaskProgreesFragment fragment;

  private TaskProgressItemClickListener(TaskProgreesFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemClickListener create(TaskProgreesFragment fragment) {
    return new TaskProgressItemClickListener(fragment);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    fragment.onTaskProgressClick(adapter, view, position);
  }
}
