/*
 * Connects PostActivity's two @BindView fields to views in the inflated layout and clears them
 * again. The constructor finds the title bar and the list by id and fails at once if either is
 * missing or of the wrong type; unbind nulls both fields and throws if it is called a second time.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwapRecyclerView;

public class PostActivity_ViewBinding<T extends PostActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PostActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.postlist, "field 'recyclerView'", SwapRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.recyclerView = null;

    this.target = null;
  }
}
