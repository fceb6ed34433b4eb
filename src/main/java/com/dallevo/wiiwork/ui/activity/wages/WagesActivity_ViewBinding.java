/*
 * Looks up the TopBarView with id title and the RecyclerView wages_lists in the source view and
 * stores them in the matching WagesActivity fields; unbind clears both fields and drops the
 * target.
 */
package com.dallevo.wiiwork.ui.activity.wages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class WagesActivity_ViewBinding<T extends WagesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WagesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.wages_lists = Utils.findRequiredViewAsType(source, R.id.wages_lists, "field 'wages_lists'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since unbind nulls target at its end, a second call throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.wages_lists = null;

    this.target = null;
  }
}
