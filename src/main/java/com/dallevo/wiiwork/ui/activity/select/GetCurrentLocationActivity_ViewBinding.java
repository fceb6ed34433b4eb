/*
 * Binds the activity's title bar, address text and reset button by resource id, and releases them
 * again. The constructor looks up each required view in source and casts it to the field's type
 * before assigning it to the target. unbind nulls those fields and drops the target.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class GetCurrentLocationActivity_ViewBinding<T extends GetCurrentLocationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GetCurrentLocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.address = null;
    target.btn_reset = null;

    this.target = null;
  }
}
