/*
 * Forwards RadioGroup selection changes to CustomerFollowActivity. create binds the activity, and
 * each onCheckedChanged passes the group and the checked id to onTabChecked.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.widget.RadioGroup;

final class CustomerFollowCheckedListener implements RadioGroup.OnCheckedChangeListener {
  private final CustomerFollowActivity activity;

  private CustomerFollowCheckedListener(CustomerFollowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // checkedId is the id of the newly checked button, or -1 when the group's selection is
    // cleared.
    activity.onTabChecked(group, checkedId);
  }

  public static RadioGroup.OnCheckedChangeListener create(CustomerFollowActivity activity) {
    return new CustomerFollowCheckedListener(activity);
  }

  private static RadioGroup.OnCheckedChangeListener newInstance(CustomerFollowActivity activity) {
    return new CustomerFollowCheckedListener(activity);
  }
}
