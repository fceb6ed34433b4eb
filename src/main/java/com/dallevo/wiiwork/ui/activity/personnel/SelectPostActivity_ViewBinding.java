/*
 * Binds the activity's top bar and post list fields to views found in the given root, and nulls
 * them on unbind.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectPostActivity_ViewBinding<T extends SelectPostActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectPostActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    // The list is found under R.id.postlist; a missing view or a wrong type makes the lookup
    // throw, so the layout must contain it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.postlist, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.recyclerView = null;

    this.target = null;
  }
}
