/*
 * Built per activity through create. The activity is held for the task's life, so posting or
 * scheduling this task keeps that activity reachable until run completes.
 */
package com.dallevo.wiiwork.ui.activity.company;

/**
 * Task that calls the activity's RefreshService on whatever thread runs it.
 */
final class EnjoyServiceRunnable implements java.lang.Runnable {
  private final EnjoyServiceActivity activity;

  private EnjoyServiceRunnable(EnjoyServiceActivity activity) {
    this.activity = activity;
  }

  public static java.lang.Runnable create(EnjoyServiceActivity activity) {
    return new EnjoyServiceRunnable(activity);
  }

  private static java.lang.Runnable provide(EnjoyServiceActivity activity) {
    return new EnjoyServiceRunnable(activity);
  }

  @Override
  public void run() {
    // No thread check is made here, so the code that runs this task chooses the thread.
    activity.RefreshService();
  }
}
