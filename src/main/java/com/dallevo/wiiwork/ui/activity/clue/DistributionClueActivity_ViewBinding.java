/*
 * Binds DistributionClueActivity's seven view fields to views found by id in the source view, and
 * releases them on unbind. Each lookup uses findOptionalViewAsType, so an id missing from the
 * layout leaves that field null instead of failing, which is why the activity marks these fields
 * @Nullable.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class DistributionClueActivity_ViewBinding<T extends DistributionClueActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DistributionClueActivity_ViewBinding(T target, View source) {
    this.target = target;

    // R.id.title feeds top_title, and R.id.mFilterContentView feeds the field named list.
    target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.filter_dropdown = Utils.findOptionalViewAsType(source, R.id.filter_dropdown, "field 'filter_dropdown'", DropdownMenu.class);
    target.dm_dropdown_two = Utils.findOptionalViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
    target.list = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'list'", RecyclerView.class);
    target.next = Utils.findOptionalViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.select_count = Utils.findOptionalViewAsType(source, R.id.select_count, "field 'select_count'", TextView.class);
    target.now_select_count = Utils.findOptionalViewAsType(source, R.id.now_select_count, "field 'now_select_count'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, because the end of the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.filter_dropdown = null;
    target.dm_dropdown_two = null;
    target.list = null;
    target.next = null;
    target.select_count = null;
    target.now_select_count = null;

    // Clearing target last, after every field, makes the check above reject any later unbind.
    this.target = null;
  }
}
