/*
 * Butter Knife binding for ClueDataFragment: the constructor finds each view by id inside source
 * and writes it into the fragment's fields, and unbind sets those fields back to null. The two
 * dropdowns are optional lookups that may stay null. Every other field uses a required lookup,
 * which throws if its view is absent.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class ClueDataFragment_ViewBinding<T extends ClueDataFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClueDataFragment_ViewBinding(T target, View source){
    this.target = target;

    // Optional lookups return null for a missing view instead of throwing.
    target.time_dropdown = Utils.findOptionalViewAsType(source, R.id.time_dropdown, "field 'time_dropdown'", DropdownMenu.class);
    target.dm_dropdown_two = Utils.findOptionalViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.total_new = Utils.findRequiredViewAsType(source, R.id.total_new, "field 'total_new'", TextView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.deal_num = Utils.findRequiredViewAsType(source, R.id.deal_num, "field 'deal_num'", TextView.class);
    target.mul_deal_num = Utils.findRequiredViewAsType(source, R.id.mul_deal_num, "field 'mul_deal_num'", TextView.class);
    target.followed_num = Utils.findRequiredViewAsType(source, R.id.followed_num, "field 'followed_num'", TextView.class);
    target.no_followed_num = Utils.findRequiredViewAsType(source, R.id.no_followed_num, "field 'no_followed_num'", TextView.class);
    target.number_add_List = Utils.findRequiredViewAsType(source, R.id.number_add_List, "field 'number_add_List'", MyRecyclerView.class);
    target.ProgressBar_1 = Utils.findRequiredViewAsType(source, R.id.ProgressBar_1, "field 'ProgressBar_1'", ProgressBar.class);
    target.ProgressBar_2 = Utils.findRequiredViewAsType(source, R.id.ProgressBar_2, "field 'ProgressBar_2'", ProgressBar.class);
    target.ProgressBar_3 = Utils.findRequiredViewAsType(source, R.id.ProgressBar_3, "field 'ProgressBar_3'", ProgressBar.class);
    target.ProgressBar_4 = Utils.findRequiredViewAsType(source, R.id.ProgressBar_4, "field 'ProgressBar_4'", ProgressBar.class);
  }

  /**
   * Calling this a second time throws, because the first call clears target.
   */
  @Override
  @CallSuper
  public void unbind(){
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.time_dropdown = null;
    target.dm_dropdown_two = null;
    target.total = null;
    target.total_new = null;
    target.lay_fresh = null;
    target.deal_num = null;
    target.mul_deal_num = null;
    target.followed_num = null;
    target.no_followed_num = null;
    target.number_add_List = null;
    target.ProgressBar_1 = null;
    target.ProgressBar_2 = null;
    target.ProgressBar_3 = null;
    target.ProgressBar_4 = null;
    // Dropping the reference marks the binding as cleared and releases the fragment.
    this.target = null;
  }
}
