/*
 * Binds the activity's annotated view fields to views inside a given root view and clears them
 * again on unbind, looking each field up by its resource id and casting it to the declared type.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

public class SessionVisitActivity_ViewBinding<T extends SessionVisitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SessionVisitActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.miaoshu = Utils.findRequiredViewAsType(source, R.id.miaoshu, "field 'miaoshu'", EditText.class);
    target.customer_layout = Utils.findRequiredViewAsType(source, R.id.customer_layout, "field 'customer_layout'", RelativeLayout.class);
    target.sales_opportunities = Utils.findRequiredViewAsType(source, R.id.sales_opportunities, "field 'sales_opportunities'", RelativeLayout.class);
    target.opportunities = Utils.findRequiredViewAsType(source, R.id.opportunities, "field 'opportunities'", TextView.class);
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views, so the activity keeps no reference to them after
    // unbind.
    target.top_title = null;
    target.miaoshu = null;
    target.customer_layout = null;
    target.sales_opportunities = null;
    target.opportunities = null;
    target.customer = null;
    target.images_layout = null;

    // Clearing target is what makes a repeated unbind reach the check above.
    this.target = null;
  }
}
