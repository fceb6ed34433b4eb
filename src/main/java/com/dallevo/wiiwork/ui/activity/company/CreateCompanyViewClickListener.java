/*
 * Click listener that routes every click to CreateCompanyActivity.onSendCodeClick. It is separate
 * from the onCreateClick listener, so each view calls its own target method.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.view.View;

final class CreateCompanyViewClickListener implements View.OnClickListener {
  private final CreateCompanyActivity activity;

  private CreateCompanyViewClickListener(CreateCompanyActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CreateCompanyActivity activity) {
    return new CreateCompanyViewClickListener(activity);
  }

  private static View.OnClickListener provide(CreateCompanyActivity activity) {
    return new CreateCompanyViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSendCodeClick(view);
  }
}
