package com.dallevo.wiiwork.ui.activity.attendance;

/**
* A Runnable that calls {@link FieldPunchActivity.TimeUpdater#updateTime}.
*
* @see FieldPunchActivity
*/
final class FieldPunchRunnable implements Runnable {
  private final FieldPunchActivity.TimeUpdater owner;

  private FieldPunchRunnable(FieldPunchActivity.TimeUpdater owner) {
    this.owner = owner;
  }

  private static Runnable createCopy(FieldPunchActivity.TimeUpdater owner) {
    return new FieldPunchRunnable(owner);
  }

  /**
   * Creates the Runnable whose run invokes {@link FieldPunchActivity.TimeUpdater#updateTime}.
   *
   * @see FieldPunchActivity.TimeUpdater#updateTime
   */
  public static Runnable create(FieldPunchActivity.TimeUpdater owner) {
    return new FieldPunchRunnable(owner);
  }

  @Override
  public void run() {
    // updateTime runs on whichever thread executes this Runnable, because the Runnable itself does
    // no thread switching.
    owner.updateTime();
  }
}
