/*
 * Binds ClueInformationActivity's title bar, follow-up list, refresh layout and create container
 * from the inflated layout into the activity's fields. findRequiredViewAsType fails at bind time
 * if an id is missing or the view has another type. unbind nulls each field and then the target,
 * so a second call throws IllegalStateException instead of touching an already-released activity.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ClueInformationActivity_ViewBinding<T extends ClueInformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClueInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    // The layout id list is bound to the field FollowsRecyclerView, and the id lay_refresh to the
    // field lay_fresh; the ids and field names differ.
    target.FollowsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'FollowsRecyclerView'", RecyclerView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.create = Utils.findRequiredViewAsType(source, R.id.create, "field 'create'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.FollowsRecyclerView = null;
    target.lay_fresh = null;
    target.create = null;

    this.target = null;
  }
}
