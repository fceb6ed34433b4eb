/*
 * Binds TaskAnnexFragment's RecyclerView and SwipeRefreshLayout by resource id when constructed
 * and nulls them in unbind. unbind works only once.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class TaskAnnexFragment_ViewBinding<T extends TaskAnnexFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaskAnnexFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view has another class, naming the field
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.lay_fresh = null;

    this.target = null;
  }
}
