/*
 * Click listener for one draft row: create fixes the activity, a CustomAlertDialog and the row
 * position, and each click passes them with the clicked view to onDraftClick, so the index stays
 * whatever it was at creation.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.CustomAlertDialog;

final class ReportDraftItemClickListener implements View.OnClickListener {
  private final ReportDraftsActivity activity;

  private final CustomAlertDialog draft;

  private final int position;

  private ReportDraftItemClickListener(ReportDraftsActivity activity, CustomAlertDialog draft,
      int position) {
    this.activity = activity;
    this.draft = draft;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    activity.onDraftClick(draft,position,view);
  }

  public static View.OnClickListener create(ReportDraftsActivity activity, CustomAlertDialog draft,
      int position) {
    return new ReportDraftItemClickListener(activity, draft, position);
  }
}
