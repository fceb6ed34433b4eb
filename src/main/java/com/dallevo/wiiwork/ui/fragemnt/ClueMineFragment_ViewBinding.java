/*
 * Binds the fragment's view fields from its inflated layout and clears them again on unbind. The
 * refresh layout and the list are required, while the three dropdown menus are optional and stay
 * null when their ids are absent.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class ClueMineFragment_ViewBinding<T extends ClueMineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClueMineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The optional lookup returns null for a missing id, whereas the required lookups below throw
    // instead.
    target.filter_dropdown1 = Utils.findOptionalViewAsType(source, R.id.filter_dropdown1, "field 'filter_dropdown1'", DropdownMenu.class);
    target.filter_dropdown2 = Utils.findOptionalViewAsType(source, R.id.filter_dropdown2, "field 'filter_dropdown2'", DropdownMenu.class);
    target.filter_dropdown = Utils.findOptionalViewAsType(source, R.id.filter_dropdown, "field 'filter_dropdown'", DropdownMenu.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.customs_lists = Utils.findRequiredViewAsType(source, R.id.customs_lists, "field 'customs_lists'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target was cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filter_dropdown1 = null;
    target.filter_dropdown2 = null;
    target.filter_dropdown = null;
    target.lay_fresh = null;
    target.customs_lists = null;

    this.target = null;
  }
}
