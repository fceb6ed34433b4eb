/*
 * Binds ApplyProcessActivity's title bar and its two RecyclerViews, the rule list and the template
 * grid, from the inflated layout, and clears them in unbind. The constructor looks up each id in
 * source and casts the view to the field's type, failing if a view is missing. After unbind the
 * target is null, so calling unbind a second time throws.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class ApplyProcessActivity_ViewBinding<T extends ApplyProcessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyProcessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has the
    // wrong type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.recyclerView_template = Utils.findRequiredViewAsType(source, R.id.recyclerView_template, "field 'recyclerView_template'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise null the fields of an
    // already-released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.recyclerView = null;
    target.recyclerView_template = null;

    this.target = null;
  }
}
