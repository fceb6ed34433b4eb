/*
 * Binds CreatGroupActivity's annotated view fields by looking up each id in the given root view
 * and casting it to the field's type. A missing view or a wrong type fails at bind time with a
 * message naming the field. unbind sets the same fields back to null and drops the target.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MultiImageView;
import com.dallevo.wiiwork.widget.TopBarView;

public class CreatGroupActivity_ViewBinding<T extends CreatGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreatGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.customerAddress_coin = Utils.findRequiredViewAsType(source, R.id.customerAddress_coin, "field 'customerAddress_coin'", TextView.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customerAddress, "field 'customerAddress'", EditText.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.takePhpto = Utils.findRequiredViewAsType(source, R.id.takePhpto, "field 'takePhpto'", LinearLayout.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImagView, "field 'multiImageView'", MultiImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.customerAddress_coin = null;
    target.customerAddress = null;
    target.edit = null;
    target.mSwipeRefreshLayout = null;
    target.takePhpto = null;
    target.multiImageView = null;

    // Clearing the reference is what makes the null check above reject any later unbind.
    this.target = null;
  }
}
