/*
 * Fills the seven bound view fields of NewPlanListActivity by looking up each id in the given root
 * view, and sets them all back to null on unbind. target is kept only so unbind can reach the
 * activity, and clearing it marks the binding as finished.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class NewPlanListActivity_ViewBinding<T extends NewPlanListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewPlanListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.type_dropdown = Utils.findRequiredViewAsType(source, R.id.type_dropdown, "field 'type_dropdown'", DropdownMenu.class);
    target.belong_dropdown = Utils.findRequiredViewAsType(source, R.id.belong_dropdown, "field 'belong_dropdown'", DropdownMenu.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'commentRecyclerView'", SwipeRecyclerView.class);
    target.setlayout = Utils.findRequiredViewAsType(source, R.id.setlayout, "field 'setlayout'", LinearLayout.class);
    target.caogao_layout = Utils.findRequiredViewAsType(source, R.id.caogao_layout, "field 'caogao_layout'", LinearLayout.class);
    target.publish_btn = Utils.findRequiredViewAsType(source, R.id.publish_btn, "field 'publish_btn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.type_dropdown = null;
    target.belong_dropdown = null;
    target.commentRecyclerView = null;
    target.setlayout = null;
    target.caogao_layout = null;
    target.publish_btn = null;

    // Dropping the reference marks this binding as cleared, so the check above catches any
    // repeated call.
    this.target = null;
  }
}
