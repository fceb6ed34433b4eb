/*
 * Shares one stateless dialog click handler that forwards every click, whatever the button index,
 * to NewPlanDetailActivity.onPlanDeleteCancel.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.content.DialogInterface;

final class DeleteDialogClickListener implements DialogInterface.OnClickListener {
  private DeleteDialogClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    NewPlanDetailActivity.onPlanDeleteCancel(dialog, which);
  }

  /**
   * Created once, when the class is initialised.
   */
  private static final DeleteDialogClickListener instance = new DeleteDialogClickListener();
}
