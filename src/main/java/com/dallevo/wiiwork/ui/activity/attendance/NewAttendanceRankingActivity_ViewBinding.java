/*
 * Connects the activity's three view fields to views found by id in the given root, and clears
 * them again on unbind. Each lookup uses `findRequiredViewAsType`, which throws when the id is
 * absent or the view has another type. So the layout must contain all three ids.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class NewAttendanceRankingActivity_ViewBinding<T extends NewAttendanceRankingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewAttendanceRankingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` call fails here, because `target` was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Dropping the reference lets the activity be collected and marks this binding as used.
    this.target = null;
  }
}
