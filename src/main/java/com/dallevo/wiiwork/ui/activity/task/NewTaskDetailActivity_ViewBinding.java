/*
 * Binds the views of the task detail screen into a NewTaskDetailActivity's fields and clears them
 * again. The bound views are a top bar, a tab strip with its pager, the task summary texts and a
 * row of action layouts. The constructor resolves each view from source by id. unbind sets every
 * bound field back to null and forgets the target, after which another unbind throws.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class NewTaskDetailActivity_ViewBinding<T extends NewTaskDetailActivity> implements Unbinder {
  protected T target;

  /**
   * All seventeen lookups are required. A layout that lacks any of these ids, or holds one on a
   * view of another class, makes construction throw with the quoted field name in the message. The
   * top bar comes from R.id.title.
   */
  @UiThread
  public NewTaskDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    // The pager and the tab layout are only bound here; this binding does not link them to each
    // other.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.sort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'sort'", ImageView.class);
    target.task_title = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'task_title'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.stratTime = Utils.findRequiredViewAsType(source, R.id.stratTime, "field 'stratTime'", TextView.class);
    target.stopTime = Utils.findRequiredViewAsType(source, R.id.stopTime, "field 'stopTime'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The seven LinearLayouts from edit_layout to finish_layout are bound as plain views, and this
    // binding sets no listeners on any of them.
    target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", LinearLayout.class);
    target.rejection_layout = Utils.findRequiredViewAsType(source, R.id.rejection_layout, "field 'rejection_layout'", LinearLayout.class);
    target.receive_layout = Utils.findRequiredViewAsType(source, R.id.receive_layout, "field 'receive_layout'", LinearLayout.class);
    target.cancel_layout = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'cancel_layout'", LinearLayout.class);
    target.restart_layout = Utils.findRequiredViewAsType(source, R.id.restart_layout, "field 'restart_layout'", LinearLayout.class);
    target.stop_layout = Utils.findRequiredViewAsType(source, R.id.stop_layout, "field 'stop_layout'", LinearLayout.class);
    target.finish_layout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'finish_layout'", LinearLayout.class);
    target.task_tab_layout = Utils.findRequiredViewAsType(source, R.id.task_tab_layout, "field 'task_tab_layout'", LinearLayout.class);
  }

  /**
   * Any subclass that overrides unbind must call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard turns a repeated call into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.top_title = null;
    target.viewpager = null;
    target.tab_layout = null;
    target.sort = null;
    target.task_title = null;
    target.state = null;
    target.stratTime = null;
    target.stopTime = null;
    target.name = null;
    target.edit_layout = null;
    target.rejection_layout = null;
    target.receive_layout = null;
    target.cancel_layout = null;
    target.restart_layout = null;
    target.stop_layout = null;
    target.finish_layout = null;
    target.task_tab_layout = null;

    // Dropping the reference marks this binding as spent.
    this.target = null;
  }
}
