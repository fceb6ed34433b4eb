/*
 * Packages a call to refreshData on the stored CardReissueRecordActivity$1 as a Runnable; create
 * returns a new task bound to the given owner.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

final class CardReissueRetryTask implements Runnable {
  private final CardReissueRecordActivity$1 owner;

  private CardReissueRetryTask(CardReissueRecordActivity$1 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.refreshData();
  }

  public static Runnable create(CardReissueRecordActivity$1 owner) {
    return new CardReissueRetryTask(owner);
  }
}
