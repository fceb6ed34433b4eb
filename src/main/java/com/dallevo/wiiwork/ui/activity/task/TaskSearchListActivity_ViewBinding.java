/*
 * Binds TaskSearchListActivity's view fields to views found in a source layout and clears them
 * again on unbind. top_title and task_lists are looked up as required views, and the other seven
 * as optional ones, matching the @Nullable marks on the activity's fields. unbind may run only
 * once per binding.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class TaskSearchListActivity_ViewBinding<T extends TaskSearchListActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks a binding that was already cleared.
   */
  protected T target;

  @UiThread
  public TaskSearchListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails, naming the quoted field, when the view is absent, whereas the
    // optional lookups below just leave their field null.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.search = Utils.findOptionalViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.filter_dropdown = Utils.findOptionalViewAsType(source, R.id.filter_dropdown, "field 'filter_dropdown'", DropdownMenu.class);
    target.sort_dropdown = Utils.findOptionalViewAsType(source, R.id.sort_dropdown, "field 'sort_dropdown'", DropdownMenu.class);
    target.task_lists = Utils.findRequiredViewAsType(source, R.id.task_lists, "field 'task_lists'", RecyclerView.class);
    target.search_layout = Utils.findOptionalViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.back = Utils.findOptionalViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.title2 = Utils.findOptionalViewAsType(source, R.id.title2, "field 'title2'", LinearLayout.class);
    target.search_content = Utils.findOptionalViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.search = null;
    target.filter_dropdown = null;
    target.sort_dropdown = null;
    target.task_lists = null;
    target.search_layout = null;
    target.back = null;
    target.title2 = null;
    target.search_content = null;

    // Cleared last, after every view field has been nulled, so a repeated call is caught by the
    // check above.
    this.target = null;
  }
}
