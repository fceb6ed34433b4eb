/*
 * Finds the title bar, list and refresh layout by id in the inflated source and assigns them to
 * the activity's fields, then clears those fields in unbind. WifiListActivity reads these fields
 * in initData, so this binding has to be created first.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class WifiListActivity_ViewBinding<T extends WifiListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WifiListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The layout id lay_refresh goes
    // into the field lay_fresh.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.listView = null;
    target.lay_fresh = null;

    this.target = null;
  }
}
