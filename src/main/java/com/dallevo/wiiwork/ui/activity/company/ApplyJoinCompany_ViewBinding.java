/*
 * Assigns ApplyJoinCompany's title bar, code input and Next button from the inflated layout, and
 * clears them again in unbind.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

public class ApplyJoinCompany_ViewBinding<T extends ApplyJoinCompany> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyJoinCompany_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the stated type. The string
    // names the field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.input_yaoqingma = Utils.findRequiredViewAsType(source, R.id.input_yaoqingma, "field 'input_yaoqingma'", ClearEditText.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because a second call sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.input_yaoqingma = null;
    target.next = null;

    this.target = null;
  }
}
