/*
 * Wraps CustomMineFragment.hideRefreshing as an RxJava Action1, forwarding each emitted Integer to
 * the fragment.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class CustomMineStatusAction implements Action1 {
  private final CustomMineFragment fragment;

  private CustomMineStatusAction(CustomMineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    // The cast makes Integer the only accepted emission type. Anything else throws
    // ClassCastException.
    fragment.hideRefreshing((Integer) object); }

  public static Action1 create(CustomMineFragment fragment) {
    return new CustomMineStatusAction(fragment);
  }

  private static Action1 newInstance(CustomMineFragment fragment) {
    return new CustomMineStatusAction(fragment);
  }
}
