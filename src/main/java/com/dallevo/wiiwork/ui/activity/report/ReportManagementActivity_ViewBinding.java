/*
 * Copies the views of an inflated ReportManagementActivity layout into the activity's fields by
 * id, and clears them again on unbind. The constructor must run before the activity touches any
 * bound field, and unbind may be called only once for each binding.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ReportManagementActivity_ViewBinding<T extends ReportManagementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.ri_switch_btn = Utils.findRequiredViewAsType(source, R.id.ri_switch_btn, "field 'ri_switch_btn'", EaseSwitchButton.class);
    target.week_switch_btn = Utils.findRequiredViewAsType(source, R.id.week_switch_btn, "field 'week_switch_btn'", EaseSwitchButton.class);
    target.month_switch_btn = Utils.findRequiredViewAsType(source, R.id.month_switch_btn, "field 'month_switch_btn'", EaseSwitchButton.class);
    target.decompose_switch_btn = Utils.findRequiredViewAsType(source, R.id.decompose_switch_btn, "field 'decompose_switch_btn'", EaseSwitchButton.class);
    target.relation_Plan_switch_btn = Utils.findRequiredViewAsType(source, R.id.relation_Plan_switch_btn, "field 'relation_Plan_switch_btn'", EaseSwitchButton.class);
    target.open_switch_btn = Utils.findRequiredViewAsType(source, R.id.open_switch_btn, "field 'open_switch_btn'", EaseSwitchButton.class);
    target.voice_switch_btn = Utils.findRequiredViewAsType(source, R.id.voice_switch_btn, "field 'voice_switch_btn'", EaseSwitchButton.class);
    target.vedio_switch_btn = Utils.findRequiredViewAsType(source, R.id.vedio_switch_btn, "field 'vedio_switch_btn'", EaseSwitchButton.class);
    target.file_switch_btn = Utils.findRequiredViewAsType(source, R.id.file_switch_btn, "field 'file_switch_btn'", EaseSwitchButton.class);
    target.ri_dec = Utils.findRequiredViewAsType(source, R.id.ri_dec, "field 'ri_dec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.ri_switch_btn = null;
    target.week_switch_btn = null;
    target.month_switch_btn = null;
    target.decompose_switch_btn = null;
    target.relation_Plan_switch_btn = null;
    target.open_switch_btn = null;
    target.voice_switch_btn = null;
    target.vedio_switch_btn = null;
    target.file_switch_btn = null;
    target.ri_dec = null;

    // Clearing the target is what makes the check above catch a repeated unbind.
    this.target = null;
  }
}
