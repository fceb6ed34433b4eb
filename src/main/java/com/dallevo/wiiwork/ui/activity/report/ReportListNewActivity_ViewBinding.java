/*
 * Binds the seven view fields of a ReportListNewActivity to views found by id under a source view,
 * and sets them back to null on unbind. The constructor has to run before the activity's initData
 * reads those fields. unbind works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.report;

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

public class ReportListNewActivity_ViewBinding<T extends ReportListNewActivity> implements Unbinder
{
  protected T target;

  @UiThread
  public ReportListNewActivity_ViewBinding(T target, View source)
  {
    this.target = target;

    // findRequiredViewAsType looks up each id and casts the view to the given class. The quoted
    // field name is used in the error raised if the view is missing or of a different type.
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
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.type_dropdown = null;
    target.belong_dropdown = null;
    target.commentRecyclerView = null;
    target.setlayout = null;
    target.caogao_layout = null;
    target.publish_btn = null;

    // Clearing target here is what makes a second unbind fail the check at the top.
    this.target = null;
  }
}
