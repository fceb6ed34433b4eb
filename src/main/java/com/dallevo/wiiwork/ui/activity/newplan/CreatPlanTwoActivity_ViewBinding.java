/*
 * Binds CreatPlanTwoActivity's annotated view fields. The constructor looks up each view by id in
 * the source view and assigns it to the target's field. findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind clears every one of those fields so the activity no longer
 * holds the views.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class CreatPlanTwoActivity_ViewBinding<T extends CreatPlanTwoActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public CreatPlanTwoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.custom_layout = Utils.findRequiredViewAsType(source, R.id.custom_layout, "field 'custom_layout'", LinearLayout.class);
    target.drafts_layout = Utils.findRequiredViewAsType(source, R.id.drafts_layout, "field 'drafts_layout'", LinearLayout.class);
    target.commit_layout = Utils.findRequiredViewAsType(source, R.id.commit_layout, "field 'commit_layout'", LinearLayout.class);
    target.addplan_layout = Utils.findRequiredViewAsType(source, R.id.addplan_layout, "field 'addplan_layout'", LinearLayout.class);
    target.add_contact = Utils.findRequiredViewAsType(source, R.id.add_contact, "field 'add_contact'", LinearLayout.class);
    target.decompose_layout = Utils.findRequiredViewAsType(source, R.id.decompose_layout, "field 'decompose_layout'", LinearLayout.class);
    target.add_planDecompose = Utils.findRequiredViewAsType(source, R.id.add_planDecompose, "field 'add_planDecompose'", LinearLayout.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.customPlan_list = Utils.findRequiredViewAsType(source, R.id.customPlan_list, "field 'customPlan_list'", MyRecyclerView.class);
    target.planDecompose_list = Utils.findRequiredViewAsType(source, R.id.planDecompose_list, "field 'planDecompose_list'", MyRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so none of them keeps a view alive.
    target.top_title = null;
    target.custom_layout = null;
    target.drafts_layout = null;
    target.commit_layout = null;
    target.addplan_layout = null;
    target.add_contact = null;
    target.decompose_layout = null;
    target.add_planDecompose = null;
    target.et1 = null;
    target.et2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.customPlan_list = null;
    target.planDecompose_list = null;
  }
}
