/*
 * Wraps MessageFragment.handlePendingList as an RxJava Action1, so each item a subscription emits
 * goes to the fragment.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class MessageFragmentDataAction implements Action1 {
  private final MessageFragment fragment;

  private MessageFragmentDataAction(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    // The emitted object is forwarded without a cast, so its type is not checked here.
    fragment.handlePendingList(object); }

  public static Action1 create(MessageFragment fragment) {
    return new MessageFragmentDataAction(fragment);
  }

  private static Action1 newInstance(MessageFragment fragment) {
    return new MessageFragmentDataAction(fragment);
  }
}
