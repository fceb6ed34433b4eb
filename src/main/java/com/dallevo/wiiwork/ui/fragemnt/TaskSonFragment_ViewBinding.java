/*
 * Finds the fragment's list and add-subtask button by id and stores them in its fields.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind nulls both fields.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;

public class TaskSonFragment_ViewBinding<T extends TaskSonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaskSonFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", MyRecyclerView.class);
    target.sonTask = Utils.findRequiredViewAsType(source, R.id.sonTask, "field 'sonTask'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.sonTask = null;

    this.target = null;
  }
}
