/*
 * Binds the four views of AttendanceDateActivity from an inflated view tree and clears them again.
 * The constructor looks up each view by id and casts it to the field's type, failing with an
 * exception that names the field if the view is absent. unbind sets those fields and the stored
 * target back to null.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

public class AttendanceDateActivity_ViewBinding<T extends AttendanceDateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AttendanceDateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", MyListview.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", AliTextview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.other = null;
    target.list = null;
    target.img = null;

    this.target = null;
  }
}
