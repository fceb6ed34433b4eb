/*
 * Finds the title bar and the SwipeRecyclerView in the inflated layout, stores them into the
 * activity's fields, and sets those fields back to null on unbind. Both lookups are required, so a
 * missing id or a view of the wrong type throws during binding.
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

public class HistoryEditRecordActivity_ViewBinding<T extends HistoryEditRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryEditRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once. The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.recyclerView = null;

    this.target = null;
  }
}
