/*
 * Turns list row clicks into calls on the department screen. The private constructor keeps the
 * activity, create hands it out as a plain listener, and each click passes all four arguments to
 * handleItemClick unchanged.
 */
package com.dallevo.wiiwork.ui.activity.addressbook;

import android.view.View;
import android.widget.AdapterView;

final class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
  private final AddressBooks_DepartmentActivity activity;

  private DepartmentItemClickListener(AddressBooks_DepartmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int extra, long id) {
    activity.handleItemClick(adapterView, view, extra, id
    );
  }

  public static AdapterView.OnItemClickListener create(AddressBooks_DepartmentActivity activity) {
    return new DepartmentItemClickListener(activity);
  }
}
