/*
 * Wires a ClaimCustomListActivity's title bar and list fields to views found under a given root
 * view, and clears them again on unbind.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ClaimCustomListActivity_ViewBinding<T extends ClaimCustomListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClaimCustomListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout has no view with that id instead of
    // throwing, so the activity must null-check both fields.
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

    this.target = null;
  }
}
