/*
 * Butter Knife binder for CardReissueRecordActivity: the constructor finds the title bar and the
 * SwipeRecyclerView by id and assigns them to the activity's fields, throwing if either is missing
 * or of another type. unbind clears both fields and drops the target, and throws if called a
 * second time.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class CardReissueRecordActivity_ViewBinding<T extends CardReissueRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CardReissueRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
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
