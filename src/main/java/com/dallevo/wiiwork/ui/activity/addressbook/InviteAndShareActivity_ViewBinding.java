/*
 * Fills and clears the invite activity's view fields. The constructor, which must run on the UI
 * thread, looks up each required id under source and casts it; ButterKnife throws, naming the
 * field, if a view is missing or has another type. unbind sets the same fields to null, and a
 * second call throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;

public class InviteAndShareActivity_ViewBinding<T extends InviteAndShareActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public InviteAndShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.qq_layout = Utils.findRequiredViewAsType(source, R.id.qq_layout, "field 'qq_layout'", RelativeLayout.class);
    target.weixin_layout = Utils.findRequiredViewAsType(source, R.id.weixin_layout, "field 'weixin_layout'", RelativeLayout.class);
    target.qq_icon = Utils.findRequiredViewAsType(source, R.id.qq_icon, "field 'qq_icon'", TextView.class);
    target.weixin_icon = Utils.findRequiredViewAsType(source, R.id.weixin_icon, "field 'weixin_icon'", TextView.class);
    target.Colleague_count = Utils.findRequiredViewAsType(source, R.id.Colleague_count, "field 'Colleague_count'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy, so the fields can be cleared before this.target itself is set to null at the
    // end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.top_title = null;
    target.sortListView = null;
    target.sideBar = null;
    target.dialog = null;
    target.qq_layout = null;
    target.weixin_layout = null;
    target.qq_icon = null;
    target.weixin_icon = null;
    target.Colleague_count = null;

    // Clearing the target last makes any later unbind fail the check at its start instead of
    // running the field writes again.
    this.target = null;
  }
}
