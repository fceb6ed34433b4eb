/*
 * Adapts MessageFragment.handleWishData to RxJava's Action1, letting a subscription deliver each
 * emitted value to the fragment.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class MessageFragmentRefreshAction implements Action1 {
  private final MessageFragment fragment;

  private MessageFragmentRefreshAction(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    // No cast is made, so the object reaches handleWishData exactly as emitted.
    fragment.handleWishData(object); }

  public static Action1 create(MessageFragment fragment) {
    return new MessageFragmentRefreshAction(fragment);
  }

  private static Action1 newInstance(MessageFragment fragment) {
    return new MessageFragmentRefreshAction(fragment);
  }
}
