/*
 * Binds the four views of ManagePermissionActivity's layout to its fields by id, with
 * findRequiredViewAsType failing if a view is missing or has another type; unbind sets them back
 * to null.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ManagePermissionActivity_ViewBinding<T extends ManagePermissionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ManagePermissionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'swipeRecyclerView'", RecyclerView.class);
    target.title_Permission = Utils.findRequiredViewAsType(source, R.id.title_Permission, "field 'title_Permission'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently; this.target is nulled last so that state
    // marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.swipeRecyclerView = null;
    target.title_Permission = null;
    target.desc = null;

    this.target = null;
  }
}
