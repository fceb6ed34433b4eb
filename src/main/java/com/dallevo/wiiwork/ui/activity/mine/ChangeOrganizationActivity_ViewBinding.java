/*
 * Connects ChangeOrganizationActivity's three annotated view fields to the inflated layout by id
 * and type. unbind nulls them and the target, so a second unbind throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

public class ChangeOrganizationActivity_ViewBinding<T extends ChangeOrganizationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeOrganizationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.input_yaoqingma = Utils.findRequiredViewAsType(source, R.id.input_yaoqingma, "field 'input_yaoqingma'", ClearEditText.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.input_yaoqingma = null;
    target.next = null;

    this.target = null;
  }
}
