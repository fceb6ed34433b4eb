/*
 * Binds the colleague list screen's views onto its activity. The constructor looks up five
 * required views by id in the inflated layout and assigns them to the activity's fields, and
 * unbind clears them again. Construction must run on the UI thread before those fields are used,
 * and unbind can succeed only once.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class FieldColleagueListActivity_ViewBinding<T extends FieldColleagueListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FieldColleagueListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout mismatch fails at construction.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.fieldcolleaguelist = Utils.findRequiredViewAsType(source, R.id.fieldcolleaguelist, "field 'fieldcolleaguelist'", RecyclerView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.attendance_day = Utils.findRequiredViewAsType(source, R.id.attendance_day, "field 'attendance_day'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.fieldcolleaguelist = null;
    target.lay_fresh = null;
    target.department = null;
    target.attendance_day = null;

    this.target = null;
  }
}
