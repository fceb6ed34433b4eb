/*
 * Routes item clicks from a BaseQuickAdapter list to AddressBooksFragment.onContactClick, handing
 * over the adapter, the clicked view and the position unchanged.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class AddressBooksItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final AddressBooksFragment fragment;

  private AddressBooksItemClickListener(AddressBooksFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemClickListener create(AddressBooksFragment fragment) {
    return new AddressBooksItemClickListener(fragment);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The position is passed as the adapter reports it, so any header offset must be handled by
    // the fragment.
    fragment.onContactClick(adapter, view, position);
  }
}
