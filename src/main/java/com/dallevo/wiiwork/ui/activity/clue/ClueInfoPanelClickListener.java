/*
 * Dismisses a TwoButtonDialog by passing it, together with the clicked view, to the static
 * ClueInformationActivity.dismissDialog. The listener holds no activity reference, only the dialog
 * given to of.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

final class ClueInfoPanelClickListener implements View.OnClickListener {
  private final TwoButtonDialog widget;

  private ClueInfoPanelClickListener(TwoButtonDialog widget) {
    this.widget = widget;
  }

  public static View.OnClickListener of(TwoButtonDialog widget) {
    return new ClueInfoPanelClickListener(widget);
  }

  private static View.OnClickListener create(TwoButtonDialog widget) {
    return new ClueInfoPanelClickListener(widget);
  }

  @Override
  public void onClick(View view) {
    ClueInformationActivity.dismissDialog(widget, view);
  }
}
