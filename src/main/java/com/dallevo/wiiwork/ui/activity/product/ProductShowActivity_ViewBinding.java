/*
 * Binds ProductShowActivity's title bar and product list from the inflated layout and clears both
 * fields on unbind. Both lookups are optional, so a missing view leaves its field null rather than
 * throwing.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ProductShowActivity_ViewBinding<T extends ProductShowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductShowActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.list = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.list = null;

    // Nulling target here is what makes any second unbind call fail at the check above.
    this.target = null;
  }
}
