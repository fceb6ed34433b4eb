/*
 * Binds FreezingRecordActivity's top bar and RecyclerView to views in the given layout by id,
 * failing with the field name when either view is missing or has the wrong type. unbind nulls both
 * fields and then the target, so a second call throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class FreezingRecordActivity_ViewBinding<T extends FreezingRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FreezingRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  /**
   * The activity's RecyclerView must not be used after this, since the field becomes null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.recyclerview = null;

    this.target = null;
  }
}
