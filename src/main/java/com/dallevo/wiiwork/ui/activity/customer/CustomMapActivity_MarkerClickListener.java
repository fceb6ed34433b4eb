/*
 * Baidu map marker listener that forwards each clicked marker to the activity's OnMarkerClick and
 * returns that method's boolean to the map unchanged, so the activity alone decides the result.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

final class CustomMapActivity_MarkerClickListener implements BaiduMap.OnMarkerClickListener {
  private final CustomMapActivity activity;

  private CustomMapActivity_MarkerClickListener(CustomMapActivity activity) {
    this.activity = activity;
  }

  public static BaiduMap.OnMarkerClickListener create(CustomMapActivity activity) {
    return new CustomMapActivity_MarkerClickListener(activity);
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    return activity.OnMarkerClick(marker);
  }
}
