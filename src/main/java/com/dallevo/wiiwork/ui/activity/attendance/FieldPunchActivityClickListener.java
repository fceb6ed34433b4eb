/*
 * Routes a click on any view it is attached to into FieldPunchActivity.openFieldColleagues,
 * passing along that view; create is the entry point, and the listener keeps the activity
 * reachable while it stays attached.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.view.View;

/**
* An OnClickListener for {@link FieldPunchActivity}.
*
* @see FieldPunchActivity
*/
final class FieldPunchActivityClickListener implements View.OnClickListener {
  private final FieldPunchActivity activity;

  private FieldPunchActivityClickListener(FieldPunchActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener createCopy(FieldPunchActivity activity) {
    return new FieldPunchActivityClickListener(activity);
  }

  public static View.OnClickListener create(FieldPunchActivity activity) {
    return new FieldPunchActivityClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    // The clicked view is forwarded as is, so the activity can tell which view triggered the call.
    activity.openFieldColleagues(view);
  }
}
