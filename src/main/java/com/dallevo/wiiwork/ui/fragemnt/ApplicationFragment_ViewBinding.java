/*
 * Binds the application fragment's single RecyclerView from the layout in the constructor and
 * clears both the target and the field on unbind; a second unbind throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class ApplicationFragment_ViewBinding<T extends ApplicationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ApplicationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if rv_list is absent or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
