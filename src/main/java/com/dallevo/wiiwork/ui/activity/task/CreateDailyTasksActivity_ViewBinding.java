/*
 * Wires the views of the task-creation screen into the fields of a CreateDailyTasksActivity and
 * later clears them. The constructor looks up each view in source by resource id and assigns it to
 * the matching field. unbind nulls those same fields and drops the target, so it must run after
 * construction and only once, because a second call throws.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

public class CreateDailyTasksActivity_ViewBinding<T extends CreateDailyTasksActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. If an id is absent from source, or its view is not of the given
   * class, the lookup throws, and the quoted field name appears in the error message. The top bar
   * is found under R.id.title, not under an id named after the field.
   */
  @UiThread
  public CreateDailyTasksActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.task_title = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'task_title'", EditText.class);
    target.starttime_layout = Utils.findRequiredViewAsType(source, R.id.starttime_layout, "field 'starttime_layout'", RelativeLayout.class);
    target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", TextView.class);
    target.stoptime_layout = Utils.findRequiredViewAsType(source, R.id.stoptime_layout, "field 'stoptime_layout'", RelativeLayout.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", TextView.class);
    target.Personincharge_layout = Utils.findRequiredViewAsType(source, R.id.Personincharge_layout, "field 'Personincharge_layout'", RelativeLayout.class);
    target.Personincharge = Utils.findRequiredViewAsType(source, R.id.Personincharge, "field 'Personincharge'", TextView.class);
    target.submitPerson = Utils.findRequiredViewAsType(source, R.id.submitPerson, "field 'submitPerson'", RecyclerView.class);
    target.decript = Utils.findRequiredViewAsType(source, R.id.decript, "field 'decript'", EditText.class);
    // The image list is bound as the custom ImageRecyclerview class, so the view under
    // R.id.images_layout must be that class or a subclass of it.
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
    target.taskLevel_layout = Utils.findRequiredViewAsType(source, R.id.taskLevel_layout, "field 'taskLevel_layout'", RelativeLayout.class);
    target.taskLevel = Utils.findRequiredViewAsType(source, R.id.taskLevel, "field 'taskLevel'", TextView.class);
  }

  /**
   * Any subclass that overrides unbind must call this implementation.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.top_title = null;
    target.task_title = null;
    target.starttime_layout = null;
    target.starttime = null;
    target.stoptime_layout = null;
    target.endtime = null;
    target.Personincharge_layout = null;
    target.Personincharge = null;
    target.submitPerson = null;
    target.decript = null;
    target.images_layout = null;
    target.taskLevel_layout = null;
    target.taskLevel = null;

    // Nulling target is what makes any later unbind call throw.
    this.target = null;
  }
}
