/*
 * Connects each @BindView field of a TaskDetailActivity to its view, found by id under a source
 * view, and clears them all again on unbind. The constructor fills the fields and unbind empties
 * them, so the two must be called in that order and unbind only once.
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
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

/**
 * Generic over T so a subclass of TaskDetailActivity can reuse these same bindings.
 */
public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> implements Unbinder {
  /**
   * The bound activity; null once unbind has run.
   */
  protected T target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type fails here at bind time
   * instead of later.
   */
  @UiThread
  public TaskDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.task_title = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'task_title'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.stratTime = Utils.findRequiredViewAsType(source, R.id.stratTime, "field 'stratTime'", TextView.class);
    target.stopTime = Utils.findRequiredViewAsType(source, R.id.stopTime, "field 'stopTime'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.submitPerson = Utils.findRequiredViewAsType(source, R.id.submitPerson, "field 'submitPerson'", RecyclerView.class);
    target.decript = Utils.findRequiredViewAsType(source, R.id.decript, "field 'decript'", TextView.class);
    target.sonTask = Utils.findRequiredViewAsType(source, R.id.sonTask, "field 'sonTask'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.receive = Utils.findRequiredViewAsType(source, R.id.receive, "field 'receive'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.sonTask_layout = Utils.findRequiredViewAsType(source, R.id.sonTask_layout, "field 'sonTask_layout'", LinearLayout.class);
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", LinearLayout.class);
    target.receive_layout = Utils.findRequiredViewAsType(source, R.id.receive_layout, "field 'receive_layout'", LinearLayout.class);
    target.cancel_layout = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'cancel_layout'", LinearLayout.class);
    target.task_tab_layout = Utils.findRequiredViewAsType(source, R.id.task_tab_layout, "field 'task_tab_layout'", LinearLayout.class);
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is set back to null so the views are no longer referenced through the
    // activity.
    target.top_title = null;
    target.task_title = null;
    target.state = null;
    target.stratTime = null;
    target.stopTime = null;
    target.name = null;
    target.submitPerson = null;
    target.decript = null;
    target.sonTask = null;
    target.progress = null;
    target.receive = null;
    target.cancel = null;
    target.sonTask_layout = null;
    target.progress_layout = null;
    target.receive_layout = null;
    target.cancel_layout = null;
    target.task_tab_layout = null;
    target.images_layout = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
