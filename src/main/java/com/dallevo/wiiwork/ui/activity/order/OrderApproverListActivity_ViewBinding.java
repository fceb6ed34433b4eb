/*
 * Butter Knife binding for OrderApproverListActivity. The constructor looks up the title bar, tab
 * layout and view pager in the source view and assigns them to the activity's fields, failing if
 * any view is missing or has the wrong type. unbind sets those fields to null and then drops the
 * target.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class OrderApproverListActivity_ViewBinding<T extends OrderApproverListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderApproverListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
