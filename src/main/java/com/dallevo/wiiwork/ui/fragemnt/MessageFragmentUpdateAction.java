/*
 * Wraps MessageFragment.handleBirthdayData as an RxJava Action1, so each value a subscription
 * emits reaches the fragment.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class MessageFragmentUpdateAction implements Action1 {
  private final MessageFragment fragment;

  private MessageFragmentUpdateAction(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    // The object is passed through without a cast, so this action accepts any emitted type.
    fragment.handleBirthdayData(object); }

  public static Action1 create(MessageFragment fragment) {
    return new MessageFragmentUpdateAction(fragment);
  }

  private static Action1 newInstance(MessageFragment fragment) {
    return new MessageFragmentUpdateAction(fragment);
  }
}
