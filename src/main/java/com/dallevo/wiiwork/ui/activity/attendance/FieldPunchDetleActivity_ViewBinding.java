/*
 * Binds and releases the view fields of FieldPunchDetleActivity. The constructor looks up each
 * view by id in source, checks its type and assigns it to the target, and unbind sets the same
 * fields back to null. The map view is not bound here, because initData looks it up itself.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

public class FieldPunchDetleActivity_ViewBinding<T extends FieldPunchDetleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FieldPunchDetleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field when the id is missing or
    // the view has another type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarks'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.custom_name = Utils.findRequiredViewAsType(source, R.id.custom_name, "field 'custom_name'", TextView.class);
    target.custom_layout = Utils.findRequiredViewAsType(source, R.id.custom_layout, "field 'custom_layout'", LinearLayout.class);
    target.remarks_layout = Utils.findRequiredViewAsType(source, R.id.remarks_layout, "field 'remarks_layout'", LinearLayout.class);
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws, because target is set to null at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.remarks = null;
    target.time = null;
    target.custom_name = null;
    target.custom_layout = null;
    target.remarks_layout = null;
    target.images_layout = null;

    this.target = null;
  }
}
