/*
 * Connects the two view fields of PlanDecomposeListActivity to its layout. The constructor looks
 * up the title bar and the recycler view by id and stores them on the target; unbind clears both
 * fields and the target reference.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class PlanDecomposeListActivity_ViewBinding<T extends PlanDecomposeListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlanDecomposeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.recyclerview = null;

    this.target = null;
  }
}
