/*
 * Routes Android view clicks to ClueLogFragment.applyPermission and passes the clicked view along.
 * The fragment is fixed when create builds the listener and is held for as long as the listener
 * lives.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

final class ClueLogClickListener implements View.OnClickListener {
  private final ClueLogFragment fragment;

  private ClueLogClickListener(ClueLogFragment fragment) {  
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ClueLogFragment fragment) {  
      return new ClueLogClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.applyPermission(view);
  }

  private static View.OnClickListener createInstance(ClueLogFragment fragment) {
    return new ClueLogClickListener(fragment);
  }
}
