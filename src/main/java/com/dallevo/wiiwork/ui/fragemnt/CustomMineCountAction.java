/*
 * Wraps CustomMineFragment.showRefreshing as an RxJava Action1, so a subscription can pass each
 * emitted value to the fragment.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import rx.functions.Action1;

final class CustomMineCountAction implements Action1 {
  private final CustomMineFragment fragment;

  private CustomMineCountAction(CustomMineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    // Any value that is not an Integer throws ClassCastException here, before the fragment is
    // reached.
    fragment.showRefreshing((Integer) object); }

  public static Action1 create(CustomMineFragment fragment) {
    return new CustomMineCountAction(fragment);
  }

  private static Action1 newInstance(CustomMineFragment fragment) {
    return new CustomMineCountAction(fragment);
  }
}
