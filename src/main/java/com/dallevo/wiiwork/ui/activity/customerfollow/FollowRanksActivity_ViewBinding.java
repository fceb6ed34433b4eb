/*
 * Butter Knife binding for FollowRanksActivity. The constructor finds the rank RecyclerView and
 * the TopBarView (id R.id.title) in the source view and assigns them to the activity, and unbind
 * nulls both fields and then the target.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class FollowRanksActivity_ViewBinding<T extends FollowRanksActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FollowRanksActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rank_List = Utils.findRequiredViewAsType(source, R.id.rank_List, "field 'rank_List'", RecyclerView.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind runs again after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rank_List = null;
    target.top_title = null;

    this.target = null;
  }
}
