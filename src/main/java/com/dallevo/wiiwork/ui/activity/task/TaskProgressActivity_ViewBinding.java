/*
 * Connects TaskProgressActivity's annotated view fields to views found by id in a source view, and
 * clears them again on unbind. The constructor does all the lookups at once, and unbind reverses
 * them.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class TaskProgressActivity_ViewBinding<T extends TaskProgressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskProgressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name
    // goes into the error that ButterKnife's Utils throws if a view is missing or has the wrong
    // type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.stop = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stop'", TextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextView.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", TextView.class);
    target.stop_layout = Utils.findRequiredViewAsType(source, R.id.stop_layout, "field 'stop_layout'", LinearLayout.class);
    target.update_layout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'update_layout'", LinearLayout.class);
    target.finish_layout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'finish_layout'", LinearLayout.class);
    target.task_progress_tab_layout = Utils.findRequiredViewAsType(source, R.id.task_progress_tab_layout, "field 'task_progress_tab_layout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of this method, a second unbind call fails here instead
    // of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.stop = null;
    target.update = null;
    target.finish = null;
    target.stop_layout = null;
    target.update_layout = null;
    target.finish_layout = null;
    target.task_progress_tab_layout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
