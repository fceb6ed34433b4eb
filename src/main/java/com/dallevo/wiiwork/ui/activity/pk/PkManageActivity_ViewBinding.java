/*
 * Assigns PkManageActivity's four annotated view fields from the source view when constructed and
 * sets them back to null on unbind. findRequiredViewAsType raises an error when a view id is
 * absent or has another type.
 */
package com.dallevo.wiiwork.ui.activity.pk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class PkManageActivity_ViewBinding<T extends PkManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PkManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pk_type_select = Utils.findRequiredViewAsType(source, R.id.pk_type_select, "field 'pk_type_select'", RelativeLayout.class);
    target.pk_type = Utils.findRequiredViewAsType(source, R.id.pk_type, "field 'pk_type'", TextView.class);
    target.parentView = Utils.findRequiredView(source, R.id.parentView, "field 'parentView'");
    target.takePhpto = Utils.findRequiredViewAsType(source, R.id.takePhpto, "field 'takePhpto'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pk_type_select = null;
    target.pk_type = null;
    target.parentView = null;
    target.takePhpto = null;

    // Dropping the reference lets the activity be collected after unbinding.
    this.target = null;
  }
}
