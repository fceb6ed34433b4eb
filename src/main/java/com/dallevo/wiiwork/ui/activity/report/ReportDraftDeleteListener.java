/*
 * Click listener that keeps one CustomAlertDialog and, on each click, hands it together with the
 * clicked view to the static ReportDraftsActivity.showDeleteDialog, so it holds no activity
 * instance.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.CustomAlertDialog;

final class ReportDraftDeleteListener implements View.OnClickListener {
  private final CustomAlertDialog draft;

  private ReportDraftDeleteListener(CustomAlertDialog draft) {
    this.draft = draft;
  }

  @Override
  public void onClick(View view) {
    ReportDraftsActivity.showDeleteDialog(draft,view);
  }

  public static View.OnClickListener create(CustomAlertDialog draft) {
    return new ReportDraftDeleteListener(draft);
  }
}
