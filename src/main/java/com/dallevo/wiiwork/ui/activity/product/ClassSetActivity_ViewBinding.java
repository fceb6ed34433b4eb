/*
 * Attaches a ClassSetActivity's title bar, sortable list and add button to its views by resource
 * id, and detaches them in unbind. Each lookup throws if its view is missing. A second unbind
 * throws as well, because the first one sets the target to null.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.sortlistview.DragSortListView;

public class ClassSetActivity_ViewBinding<T extends ClassSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // R.id.title feeds top_title and R.id.list feeds lv, so ids and field names differ.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.list, "field 'lv'", DragSortListView.class);
    target.add_unit = Utils.findRequiredViewAsType(source, R.id.add_unit, "field 'add_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a repeated call, since the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.lv = null;
    target.add_unit = null;

    this.target = null;
  }
}
