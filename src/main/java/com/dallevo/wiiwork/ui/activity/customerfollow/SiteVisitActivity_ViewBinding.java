/*
 * Butter Knife binding for SiteVisitActivity. The constructor finds each bound view in the source
 * layout by id and checks its type, and unbind clears every field again. The target must already
 * be inflated when the constructor runs, and unbind may be called only once.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

public class SiteVisitActivity_ViewBinding<T extends SiteVisitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SiteVisitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing from
    // source or the view has another type, so a layout change must keep every id and type below.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.miaoshu = Utils.findRequiredViewAsType(source, R.id.miaoshu, "field 'miaoshu'", EditText.class);
    target.address_layout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'address_layout'", RelativeLayout.class);
    target.customer_layout = Utils.findRequiredViewAsType(source, R.id.customer_layout, "field 'customer_layout'", RelativeLayout.class);
    target.sales_opportunities = Utils.findRequiredViewAsType(source, R.id.sales_opportunities, "field 'sales_opportunities'", RelativeLayout.class);
    target.opportunities = Utils.findRequiredViewAsType(source, R.id.opportunities, "field 'opportunities'", TextView.class);
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
    target.relocation = Utils.findRequiredViewAsType(source, R.id.relocation, "field 'relocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.miaoshu = null;
    target.address_layout = null;
    target.customer_layout = null;
    target.sales_opportunities = null;
    target.opportunities = null;
    target.customer = null;
    target.address = null;
    target.images_layout = null;
    target.relocation = null;

    // Dropping the target reference after nulling its views releases the activity and marks this
    // binding as spent.
    this.target = null;
  }
}
