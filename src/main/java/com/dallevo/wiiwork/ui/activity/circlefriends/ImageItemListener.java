/*
 * Sends a MultiImageView item click to CreatGroupActivity.previewImage with the tapped view and
 * its position unchanged; the private constructor leaves the static create method as the only way
 * to build one.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends;

import android.view.View;

import com.dallevo.wiiwork.widget.MultiImageView;

final class ImageItemListener implements MultiImageView.ItemClickListener {
  private final CreatGroupActivity activity;

  private ImageItemListener(CreatGroupActivity activity) {
    this.activity = activity;
  }

  public static MultiImageView.ItemClickListener create(CreatGroupActivity activity) {
    return new ImageItemListener(activity);
  }

  @Override
  public void onItemClick(View view, int position) {
    activity.previewImage(view, position);
  }
}
