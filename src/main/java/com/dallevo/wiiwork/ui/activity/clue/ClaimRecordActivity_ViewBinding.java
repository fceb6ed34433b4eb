/*
 * Binds ClaimRecordActivity's title bar and swipe list from the inflated layout into its fields,
 * and clears them again on unbind. findRequiredViewAsType fails at bind time if either id is
 * missing or the view has another type. After unbind, both fields and target are null, and a
 * second unbind throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class ClaimRecordActivity_ViewBinding<T extends ClaimRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClaimRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.recyclerView = null;

    this.target = null;
  }
}
