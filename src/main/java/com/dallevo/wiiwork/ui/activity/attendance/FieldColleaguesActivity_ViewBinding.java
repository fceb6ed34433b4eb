/*
 * Binds the map screen's title bar and map view onto FieldColleaguesActivity by id at
 * construction. unbind nulls both fields and the target, so a second unbind throws.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class FieldColleaguesActivity_ViewBinding<T extends FieldColleaguesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FieldColleaguesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    // The lookup fails if the view under R.id.mymap is not a TextureMapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mymap, "field 'mMapView'", TextureMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.mMapView = null;

    this.target = null;
  }
}
