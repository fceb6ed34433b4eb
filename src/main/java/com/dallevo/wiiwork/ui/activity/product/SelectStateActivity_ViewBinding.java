/*
 * Binds the two annotated view fields of SelectStateActivity from the inflated layout, and clears
 * them again on unbind.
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

public class SelectStateActivity_ViewBinding<T extends SelectStateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectStateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout and the field types must agree.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.list = null;

    this.target = null;
  }
}
