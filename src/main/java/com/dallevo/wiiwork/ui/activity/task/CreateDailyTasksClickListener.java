/*
 * Adapts a CreateDailyTasksActivity into a plain View.OnClickListener: every click is forwarded
 * unchanged to the activity's onClick, so one listener can serve several views.
 */
package com.dallevo.wiiwork.ui.activity.task;

final class CreateDailyTasksClickListener implements android.view.View.OnClickListener {
  private final CreateDailyTasksActivity target;

  private CreateDailyTasksClickListener(CreateDailyTasksActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(android.view.View view) {
    target.onClick(view);
  }

  public static android.view.View.OnClickListener create(CreateDailyTasksActivity target) {
    return new CreateDailyTasksClickListener(target);
  }
}
