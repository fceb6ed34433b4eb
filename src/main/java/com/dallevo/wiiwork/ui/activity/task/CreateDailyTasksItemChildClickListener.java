/*
 * Bridges BaseQuickAdapter child-view clicks to a CreateDailyTasksActivity: the adapter, the
 * clicked child view and the row position are passed unchanged to onParticipantRemoveClick. The
 * listener keeps no state other than the activity reference.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CreateDailyTasksItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final CreateDailyTasksActivity target;

  private CreateDailyTasksItemChildClickListener(CreateDailyTasksActivity target) {
    this.target = target;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    target.onParticipantRemoveClick(adapter, view, position);
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(CreateDailyTasksActivity target) {
    return new CreateDailyTasksItemChildClickListener(target);
  }
}
