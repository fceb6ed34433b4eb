/*
 * Wraps an OrderOtherFragment as a View.OnClickListener, so that each click hands the clicked view
 * straight to the fragment's openApplyPermission.
 */
package com.dallevo.wiiwork.ui.fragemnt;

/**
 * Forwards clicks to the fragment.
 */
final class OrderOtherClickListener implements android.view.View.OnClickListener {

  private final OrderOtherFragment fragment;

  private OrderOtherClickListener(OrderOtherFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The constructor is private, so this is the only way to build one, and the result is typed as
   * the plain listener interface.
   */
  public static android.view.View.OnClickListener create(OrderOtherFragment fragment) {
    return new OrderOtherClickListener(fragment);
  }

  @java.lang.Override
  public void onClick(android.view.View p1) {
    fragment.openApplyPermission(p1);
  }
}
