/*
 * Packages MessageFragment.refreshUnreadCount as a Runnable so it can be posted or scheduled to
 * run later.
 */
package com.dallevo.wiiwork.ui.fragemnt;

final class MessageFragmentRunnable implements Runnable {
  private final MessageFragment fragment;

  private MessageFragmentRunnable(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // run takes no input. It relies on the fragment captured at construction, which must still be
    // usable when run executes.
    fragment.refreshUnreadCount(); }

  public static Runnable create(MessageFragment fragment) {
    return new MessageFragmentRunnable(fragment);
  }

  private static Runnable newInstance(MessageFragment fragment) {
    return new MessageFragmentRunnable(fragment);
  }
}
