/*
 * Attaches the report-creation screen's views to fields of a CreatReportActivity and later
 * detaches them. The constructor looks up each view by resource id under the given root view,
 * casts it to the expected widget type and stores it straight into the target's field. unbind
 * undoes this by nulling every field and dropping the target reference. The expected order is one
 * constructor call, then at most one unbind; a second unbind throws.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

/**
 * The type parameter lets a subclass of CreatReportActivity reuse this binding with its own fields
 * still reachable through target.
 */
public class CreatReportActivity_ViewBinding<T extends CreatReportActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same instance; null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is absent or the view has a
   * different type, naming the quoted field, so a layout missing any of these ids fails here
   * instead of later as a null field.
   */
  @UiThread
  public CreatReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field name and the id differ here (top_title from title), so renaming either side must
    // keep this pairing.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.plantitle = Utils.findRequiredViewAsType(source, R.id.plantitle, "field 'plantitle'", EditText.class);
    target.copy_layout = Utils.findRequiredViewAsType(source, R.id.copy_layout, "field 'copy_layout'", RelativeLayout.class);
    target.open_layout = Utils.findRequiredViewAsType(source, R.id.open_layout, "field 'open_layout'", RelativeLayout.class);
    target.open_switch_btn = Utils.findRequiredViewAsType(source, R.id.open_switch_btn, "field 'open_switch_btn'", EaseSwitchButton.class);
    target.time_layout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'time_layout'", LinearLayout.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", RecyclerView.class);
    target.submitPerson = Utils.findRequiredViewAsType(source, R.id.submitPerson, "field 'submitPerson'", RecyclerView.class);
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    // The field tv_relation is filled from the id relation, not an id named tv_relation.
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'tv_relation'", TextView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", TextView.class);
    target.submitPerson_layout = Utils.findRequiredViewAsType(source, R.id.submitPerson_layout, "field 'submitPerson_layout'", RelativeLayout.class);
    target.relation_layout = Utils.findRequiredViewAsType(source, R.id.relation_layout, "field 'relation_layout'", RelativeLayout.class);
    target.tv_starttime_layout = Utils.findRequiredViewAsType(source, R.id.tv_starttime_layout, "field 'tv_starttime_layout'", RelativeLayout.class);
    target.tv_endtime_layout = Utils.findRequiredViewAsType(source, R.id.tv_endtime_layout, "field 'tv_endtime_layout'", RelativeLayout.class);
    target.custom_contact = Utils.findRequiredViewAsType(source, R.id.custom_contact, "field 'custom_contact'", EditText.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.commit_report = Utils.findRequiredViewAsType(source, R.id.commit_report, "field 'commit_report'", LinearLayout.class);
    target.save_report = Utils.findRequiredViewAsType(source, R.id.save_report, "field 'save_report'", LinearLayout.class);
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this method so these fields
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views while the activity object itself may still be
    // referenced.
    target.top_title = null;
    target.plantitle = null;
    target.copy_layout = null;
    target.open_layout = null;
    target.open_switch_btn = null;
    target.time_layout = null;
    target.copy = null;
    target.submitPerson = null;
    target.tv_starttime = null;
    target.tv_endtime = null;
    target.tv_relation = null;
    target.img4 = null;
    target.img3 = null;
    target.submitPerson_layout = null;
    target.relation_layout = null;
    target.tv_starttime_layout = null;
    target.tv_endtime_layout = null;
    target.custom_contact = null;
    target.bottom = null;
    target.commit_report = null;
    target.save_report = null;
    target.images_layout = null;

    // Clearing the reference makes any later unbind hit the check above.
    this.target = null;
  }
}
