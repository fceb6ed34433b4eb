/*
 * Binds the activity's annotated view fields to views found under a given root, and clears them
 * again. The constructor looks up each id with findRequiredViewAsType. That call fails when a view
 * is missing or has the wrong type, and the quoted field name is used only in the error message.
 * unbind nulls all seventeen bound fields and then the stored target, so calling it a second time
 * throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * Generic in T so that subclasses of the activity can reuse this binding.
 */
public class EditProcessActivity_ViewBinding<T extends EditProcessActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. source is the inflated root view that holds every id below.
   */
  @UiThread
  public EditProcessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.processName_layout = Utils.findRequiredViewAsType(source, R.id.processName_layout, "field 'processName_layout'", RelativeLayout.class);
    target.processTemplate_layout = Utils.findRequiredViewAsType(source, R.id.processTemplate_layout, "field 'processTemplate_layout'", LinearLayout.class);
    target.processDesc_layout = Utils.findRequiredViewAsType(source, R.id.processDesc_layout, "field 'processDesc_layout'", LinearLayout.class);
    target.approvalProcedure_layout = Utils.findRequiredViewAsType(source, R.id.approvalProcedure_layout, "field 'approvalProcedure_layout'", RelativeLayout.class);
    target.processName = Utils.findRequiredViewAsType(source, R.id.processName, "field 'processName'", TextView.class);
    target.approvalProcedureName = Utils.findRequiredViewAsType(source, R.id.approvalProcedureName, "field 'approvalProcedureName'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.processTemplate = Utils.findRequiredViewAsType(source, R.id.processTemplate, "field 'processTemplate'", TextView.class);
    target.processDesc = Utils.findRequiredViewAsType(source, R.id.processDesc, "field 'processDesc'", TextView.class);
    target.select_department = Utils.findRequiredViewAsType(source, R.id.select_department, "field 'select_department'", RelativeLayout.class);
    target.select_person = Utils.findRequiredViewAsType(source, R.id.select_person, "field 'select_person'", RelativeLayout.class);
    target.classification_layout = Utils.findRequiredViewAsType(source, R.id.classification_layout, "field 'classification_layout'", RelativeLayout.class);
    target.copyto = Utils.findRequiredViewAsType(source, R.id.copyto, "field 'copyto'", TextView.class);
    target.Applicable_object = Utils.findRequiredViewAsType(source, R.id.Applicable_object, "field 'Applicable_object'", TextView.class);
    target.classification_text = Utils.findRequiredViewAsType(source, R.id.classification_text, "field 'classification_text'", TextView.class);
    target.switch_btn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switch_btn'", EaseSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.processName_layout = null;
    target.processTemplate_layout = null;
    target.processDesc_layout = null;
    target.approvalProcedure_layout = null;
    target.processName = null;
    target.approvalProcedureName = null;
    target.delete = null;
    target.processTemplate = null;
    target.processDesc = null;
    target.select_department = null;
    target.select_person = null;
    target.classification_layout = null;
    target.copyto = null;
    target.Applicable_object = null;
    target.classification_text = null;
    target.switch_btn = null;

    // Dropping the reference releases the activity and makes any later unbind call throw.
    this.target = null;
  }
}
