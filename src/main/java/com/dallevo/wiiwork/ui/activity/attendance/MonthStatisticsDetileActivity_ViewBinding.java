/*
 * Connects the five bound fields of MonthStatisticsDetileActivity to views in an inflated layout,
 * and clears them again on unbind.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class MonthStatisticsDetileActivity_ViewBinding<T extends MonthStatisticsDetileActivity> implements Unbinder {
  protected T target;

  /**
   * Each id is looked up in source and cast to the field's type. findRequiredViewAsType throws if
   * a view is absent or has the wrong type, and the quoted field name appears in the message.
   */
  @UiThread
  public MonthStatisticsDetileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'clearSearch'", ImageButton.class);
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.query, "field 'mClearEditText'", EditText.class);
  }

  /**
   * Nulls every bound field and then the target. A second call finds target already null and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.recyclerView = null;
    target.lay_fresh = null;
    target.clearSearch = null;
    target.mClearEditText = null;

    this.target = null;
  }
}
