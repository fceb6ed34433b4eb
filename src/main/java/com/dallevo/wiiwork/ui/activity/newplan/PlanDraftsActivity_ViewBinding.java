/*
 * Binds PlanDraftsActivity's title bar and swipe list from the inflated view by id, and unbind
 * sets both fields back to null.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class PlanDraftsActivity_ViewBinding<T extends PlanDraftsActivity> implements Unbinder {
  protected T activity;

  @UiThread
  public PlanDraftsActivity_ViewBinding(T activity, View view) {
    this.activity = activity;

    // Throws IllegalStateException, with the field named in the message, if the id is missing or
    // the view has a different type.
    activity.top_title = Utils.findRequiredViewAsType(view, R.id.title, "field 'top_title'", TopBarView.class);
    activity.commentRecyclerView = Utils.findRequiredViewAsType(view, R.id.swipeRecyclerView, "field 'commentRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.activity;
    // A second unbind fails here because the first call already set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.top_title = null;
    target.commentRecyclerView = null;

    this.activity = null;
  }
}
