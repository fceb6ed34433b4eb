/*
 * Adapts a child-view click from the list adapter into a call on FieldColleagueListActivity.
 * create wraps the activity, and each onItemChildClick passes the adapter, the clicked view and
 * the position through unchanged, so the handling logic stays in the activity.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
* The OnItemChildClickListener for {@link FieldColleagueListActivity}.
*
* @see FieldColleagueListActivity
*/
final class ColleagueItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  /**
   * Holds a strong reference, so the activity stays reachable for as long as the adapter keeps
   * this listener.
   */
  private final FieldColleagueListActivity activity;

  private ColleagueItemChildClickListener(FieldColleagueListActivity activity) {
    this.activity = activity;
  }

  private static BaseQuickAdapter.OnItemChildClickListener createCopy(FieldColleagueListActivity activity) {
    return new ColleagueItemChildClickListener(activity);
  }

  /**
   * Creates the OnItemChildClickListener for {@link FieldColleagueListActivity} whose method
   * {@link FieldColleagueListActivity#onItemChildClick} shall be invoked.
   *
   * @see FieldColleagueListActivity#onItemChildClick
   */
  public static BaseQuickAdapter.OnItemChildClickListener create(FieldColleagueListActivity activity) {
    return new ColleagueItemChildClickListener(activity);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Every child click is passed on with no check of the view id, so any branching on which child
    // was tapped must happen in the activity's method.
    activity.onItemChildClick(adapter, view, position);
  }
}
