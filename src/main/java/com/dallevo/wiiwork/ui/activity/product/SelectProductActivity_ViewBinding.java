/*
 * Binds SelectProductActivity's views by id when constructed and clears every binding in unbind.
 * The search box and clear button are required, so a missing id throws. The title, list, next
 * button and count label are optional and may be left null. initData still uses the title, list
 * and next button without a null check, so the layout must provide them.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectProductActivity_ViewBinding<T extends SelectProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'clearSearch'", ImageButton.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.list = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'list'", RecyclerView.class);
    target.next = Utils.findOptionalViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.select_count = Utils.findOptionalViewAsType(source, R.id.select_count, "field 'select_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.clearSearch = null;
    target.query = null;
    target.list = null;
    target.next = null;
    target.select_count = null;

    this.target = null;
  }
}
