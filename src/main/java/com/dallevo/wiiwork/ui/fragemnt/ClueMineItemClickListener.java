/*
 * Uses the standard AdapterView item-click interface rather than the dropdown widget's own
 * listener. It hands parent, view, position and row id to ClueMineFragment.onCategorySelected,
 * where the id is whatever the adapter reports for that row.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;
import android.widget.AdapterView;

final class ClueMineItemClickListener implements AdapterView.OnItemClickListener {
  private final ClueMineFragment fragment;

  private ClueMineItemClickListener(ClueMineFragment fragment) {  
    this.fragment = fragment;
  }

  public static AdapterView.OnItemClickListener create(ClueMineFragment fragment) {  
      return new ClueMineItemClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onCategorySelected(parent, view, position, id);
  }

  private static AdapterView.OnItemClickListener createInstance(ClueMineFragment fragment) {
    return new ClueMineItemClickListener(fragment);
  }
}
