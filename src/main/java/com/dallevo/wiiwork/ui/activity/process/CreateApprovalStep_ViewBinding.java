/*
 * Binds the title bar, the add layout and the drag-sort list of a CreateApprovalStep by their ids
 * in the source view, failing if a view is missing or has the wrong type. unbind clears those
 * fields again.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.sortlistview.DragSortListView;

public class CreateApprovalStep_ViewBinding<T extends CreateApprovalStep> implements Unbinder {
  protected T target;

  @UiThread
  public CreateApprovalStep_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.add_layout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'add_layout'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.list, "field 'lv'", DragSortListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once per binding, because it clears target at the end and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity release its views.
    target.top_title = null;
    target.add_layout = null;
    target.lv = null;

    this.target = null;
  }
}
