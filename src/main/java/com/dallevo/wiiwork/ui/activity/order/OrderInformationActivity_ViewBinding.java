/*
 * Binds the view fields of an OrderInformationActivity to an inflated layout and clears them
 * again. Each field is looked up by id in the source view and cast to its declared type, and a
 * missing or mismatched view makes the constructor fail. The fields cover the order's text views,
 * the count labels and containers for customers, products and contracts, a status row, a detail
 * area, a tab layout with its list, and a create row. unbind nulls all of them and then target, so
 * calling it twice throws.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class OrderInformationActivity_ViewBinding<T extends OrderInformationActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is null after unbind.
   */
  protected T target;

  @UiThread
  public OrderInformationActivity_ViewBinding(T target, View source) {

    this.target = target;
    // Every lookup is required, so the layout must hold each id below with the matching view type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.order_code = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'order_code'", TextView.class);
    target.btime = Utils.findRequiredViewAsType(source, R.id.btime, "field 'btime'", TextView.class);
    target.belong_to = Utils.findRequiredViewAsType(source, R.id.belong_to, "field 'belong_to'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.Customers_counts = Utils.findRequiredViewAsType(source, R.id.Customers_counts, "field 'Customers_counts'", TextView.class);
    target.products_counts = Utils.findRequiredViewAsType(source, R.id.products_counts, "field 'products_counts'", TextView.class);
    target.contracts_counts = Utils.findRequiredViewAsType(source, R.id.contracts_counts, "field 'contracts_counts'", TextView.class);
    target.Customers = Utils.findRequiredViewAsType(source, R.id.Customers, "field 'Customers'", LinearLayout.class);
    target.products = Utils.findRequiredViewAsType(source, R.id.products, "field 'products'", LinearLayout.class);
    target.contracts = Utils.findRequiredViewAsType(source, R.id.contracts, "field 'contracts'", LinearLayout.class);
    target.status_layout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'status_layout'", LinearLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", LinearLayout.class);
    // Here field and id names differ: tabLayout comes from tab_layout and recyclerView from
    // mFilterContentView.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
    target.create = Utils.findRequiredViewAsType(source, R.id.create, "field 'create'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {

    T target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.top_title = null;
    target.price = null;
    target.order_code = null;
    target.btime = null;
    target.belong_to = null;
    target.state = null;
    target.Customers_counts = null;
    target.products_counts = null;
    target.contracts_counts = null;
    target.Customers = null;
    target.products = null;
    target.contracts = null;
    target.status_layout = null;
    target.detail = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.create = null;
    // Clearing target last marks the binding as released, which is what the check above tests.
    this.target = null;
  }
}
