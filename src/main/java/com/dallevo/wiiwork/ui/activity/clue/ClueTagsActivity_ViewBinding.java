/*
 * Butter Knife view binding for ClueTagsActivity. The constructor finds the title bar, both lists
 * and the create button in the inflated source and writes them into the activity's package-private
 * fields, and unbind clears them again. findRequiredViewAsType throws if any id is missing or has
 * the wrong type.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ClueTagsActivity_ViewBinding<T extends ClueTagsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClueTagsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.sort_list = Utils.findRequiredViewAsType(source, R.id.sort_list, "field 'sort_list'", RecyclerView.class);
    target.create = Utils.findRequiredViewAsType(source, R.id.create, "field 'create'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.list = null;
    target.sort_list = null;
    target.create = null;

    this.target = null;
  }
}
