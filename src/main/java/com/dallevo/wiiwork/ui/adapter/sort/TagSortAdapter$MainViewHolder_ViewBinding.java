/*
 * Fills the container, name and number fields of a TagSortAdapter row holder with views looked up
 * by id in the row layout, and clears them again on unbind. Each lookup requires a view with that
 * id and type to exist, and the quoted field name is used in the error when it does not.
 */
package com.dallevo.wiiwork.ui.adapter.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class TagSortAdapter$MainViewHolder_ViewBinding<T extends TagSortAdapter.MainViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TagSortAdapter$MainViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind has nulled target, a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.name = null;
    target.number = null;

    this.target = null;
  }
}
