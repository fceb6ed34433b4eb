/*
 * Stateless action shared by every caller through get. It forwards each value to the static
 * InputPhoneActivity.ignoreResult.
 */
package com.dallevo.wiiwork.ui.activity.company;

import rx.functions.Action1;

final class InputPhoneSingletonConsumer implements Action1 {
  /**
   * Built once when the class loads; no activity reference is held.
   */
  private static final InputPhoneSingletonConsumer instance = new InputPhoneSingletonConsumer();

  private InputPhoneSingletonConsumer() {}

  public static Action1 get() {
    return instance;
  }

  @Override
  public void call(Object t) {
    InputPhoneActivity.ignoreResult(t);
  }
}
