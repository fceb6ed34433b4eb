/*
 * Connects a BaseQuickAdapter item-click callback to ClueMineFragment.onClueItemClick and forwards
 * the adapter, clicked view and position exactly as received. The constructor is private, so
 * outside this class create is the only way to build one, and each instance holds a single
 * fragment reference.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ClueMineAdapterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final ClueMineFragment fragment;

  private ClueMineAdapterItemClickListener(ClueMineFragment fragment) {  
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemClickListener create(ClueMineFragment fragment) {  
      return new ClueMineAdapterItemClickListener(fragment);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    fragment.onClueItemClick(adapter, view, position);
  }

  private static BaseQuickAdapter.OnItemClickListener createInstance(ClueMineFragment fragment) {
    return new ClueMineAdapterItemClickListener(fragment);
  }
}
