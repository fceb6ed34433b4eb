/*
 * Binds the header texts, top bar and subtask RecyclerView of a SonTaskListActivity by resource
 * id, and clears them in unbind. Each lookup is required, so a missing id or a view of another
 * class makes construction throw with the quoted field name.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SonTaskListActivity_ViewBinding<T extends SonTaskListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SonTaskListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.task_title = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'task_title'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.stopTime = Utils.findRequiredViewAsType(source, R.id.stopTime, "field 'stopTime'", TextView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    // The recyclerView field is bound from R.id.mFilterContentView, an id that differs from the
    // field's name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.top_title = null;
    target.task_title = null;
    target.startTime = null;
    target.stopTime = null;
    target.person = null;
    target.recyclerView = null;

    this.target = null;
  }
}
