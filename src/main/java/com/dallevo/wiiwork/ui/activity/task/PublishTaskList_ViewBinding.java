/*
 * Binds the top bar and the tab radio group of a PublishTaskList by id, and clears both fields in
 * unbind. A second unbind throws, because target is already null by then.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class PublishTaskList_ViewBinding<T extends PublishTaskList> implements Unbinder {
  protected T target;

  /**
   * Both views are required, so a missing id or a view of the wrong class throws during
   * construction.
   */
  @UiThread
  public PublishTaskList_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.rg_layout = Utils.findRequiredViewAsType(source, R.id.rg_layout, "field 'rg_layout'", RadioGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.top_title = null;
    target.rg_layout = null;

    this.target = null;
  }
}
