/*
 * Adapts an RxJava 1 Action1 to ClueDataFragment by passing each emitted value unchanged to its
 * showAnalysis method.
 */
package com.dallevo.wiiwork.ui.fragemnt;

final class ClueDataConsumer implements rx.functions.Action1 {
  private final ClueDataFragment fragment;

  private ClueDataConsumer(ClueDataFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(ClueDataFragment fragment) {
    return new ClueDataConsumer(fragment);
  }

  @Override
  public void call(Object arg) {
    fragment.showAnalysis(arg);
  }
}
