/*
 * Packages a call to loadMoreData on the stored CardReissueRecordActivity$1 as a Runnable; each
 * run repeats that call.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

final class CardReissueRefreshTask implements Runnable {
  private final CardReissueRecordActivity$1 owner;

  private CardReissueRefreshTask(CardReissueRecordActivity$1 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.loadMoreData();
  }

  public static Runnable create(CardReissueRecordActivity$1 owner) {
    return new CardReissueRefreshTask(owner);
  }
}
