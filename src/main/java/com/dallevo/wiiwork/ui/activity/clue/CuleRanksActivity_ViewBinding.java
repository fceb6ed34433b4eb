/*
 * Binds the two views that CuleRanksActivity needs by looking them up by id in the source view,
 * and clears them again on unbind.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class CuleRanksActivity_ViewBinding<T extends CuleRanksActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CuleRanksActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, so the layout
    // must contain both views.
    target.rank_List = Utils.findRequiredViewAsType(source, R.id.rank_List, "field 'rank_List'", RecyclerView.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the end of the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rank_List = null;
    target.top_title = null;

    this.target = null;
  }
}
