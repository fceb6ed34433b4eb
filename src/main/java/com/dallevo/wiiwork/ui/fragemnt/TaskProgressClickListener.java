/*
 * Turns a click on a view into a call to TaskProgreesFragment.openUpdateTask with the clicked
 * view; the private constructor leaves create as the only way to build one.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class TaskProgressClickListener implements View.OnClickListener {
  private final TaskProgreesFragment fragment;

  private TaskProgressClickListener(TaskProgreesFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(TaskProgreesFragment fragment) {
    return new TaskProgressClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.openUpdateTask(view);
  }
}
