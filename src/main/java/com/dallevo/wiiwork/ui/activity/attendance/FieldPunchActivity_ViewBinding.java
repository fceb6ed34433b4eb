/*
 * Assigns FieldPunchActivity's nine bound view fields from the given root view by id and sets them
 * back to null on unbind. findRequiredViewAsType throws when an id is absent or its view has a
 * different type, so the layout must contain all nine views with matching types.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

/**
 * The type bound T lets this binder also serve subclasses of FieldPunchActivity.
 */
public class FieldPunchActivity_ViewBinding<T extends FieldPunchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FieldPunchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field so a failure message shows which binding is missing.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.remarks_layout = Utils.findRequiredViewAsType(source, R.id.remarks_layout, "field 'remarks_layout'", RelativeLayout.class);
    target.customer_layout = Utils.findRequiredViewAsType(source, R.id.customer_layout, "field 'customer_layout'", RelativeLayout.class);
    target.field_clock = Utils.findRequiredViewAsType(source, R.id.field_clock, "field 'field_clock'", LinearLayout.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarks'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mymap, "field 'mMapView'", TextureMapView.class);
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be collected after unbind.
    target.top_title = null;
    target.remarks_layout = null;
    target.customer_layout = null;
    target.field_clock = null;
    target.remarks = null;
    target.date = null;
    target.customer = null;
    target.mMapView = null;
    target.images_layout = null;

    this.target = null;
  }
}
