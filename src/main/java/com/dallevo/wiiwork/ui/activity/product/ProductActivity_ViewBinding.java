/*
 * Binds each annotated view field of a ProductActivity to its view in the inflated layout and
 * clears those fields again on unbind. Every lookup is required to exist and have the declared
 * type except the search view, which may be absent from the layout.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class ProductActivity_ViewBinding<T extends ProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.dataAnalysis = Utils.findRequiredViewAsType(source, R.id.dataAnalysis, "field 'dataAnalysis'", TextView.class);
    target.add_product = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'add_product'", TextView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    // An optional lookup leaves search null when the layout has no such view, matching its
    // @Nullable field.
    target.search = Utils.findOptionalViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.state_dropdown = Utils.findRequiredViewAsType(source, R.id.state_dropdown, "field 'state_dropdown'", DropdownMenu.class);
    target.class_dropdown = Utils.findRequiredViewAsType(source, R.id.class_dropdown, "field 'class_dropdown'", DropdownMenu.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'list'", RecyclerView.class);
    target.create_layout = Utils.findRequiredViewAsType(source, R.id.create_layout, "field 'create_layout'", LinearLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.dataAnalysis_layout = Utils.findRequiredViewAsType(source, R.id.dataAnalysis_layout, "field 'dataAnalysis_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.dataAnalysis = null;
    target.add_product = null;
    target.query = null;
    target.search = null;
    target.state_dropdown = null;
    target.class_dropdown = null;
    target.list = null;
    target.create_layout = null;
    target.bottom_layout = null;
    target.lay_fresh = null;
    target.dataAnalysis_layout = null;

    // Dropping the reference lets the activity be collected and marks this binder as already
    // unbound.
    this.target = null;
  }
}
