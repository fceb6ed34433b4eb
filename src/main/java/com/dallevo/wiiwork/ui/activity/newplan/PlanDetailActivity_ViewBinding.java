/*
 * Connects the nine view fields of PlanDetailActivity to its layout. The constructor looks each
 * field up by id in the given root view, casts it to the field's type and stores it on the target.
 * unbind sets every field and the target back to null, so the activity no longer holds the views.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

public class PlanDetailActivity_ViewBinding<T extends PlanDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlanDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has the
    // wrong type, so the layout must contain all nine ids.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.custom_layout = Utils.findRequiredViewAsType(source, R.id.custom_layout, "field 'custom_layout'", LinearLayout.class);
    target.plantitle = Utils.findRequiredViewAsType(source, R.id.plantitle, "field 'plantitle'", TextView.class);
    target.submitPerson = Utils.findRequiredViewAsType(source, R.id.submitPerson, "field 'submitPerson'", TextView.class);
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.isOpen = Utils.findRequiredViewAsType(source, R.id.isOpen, "field 'isOpen'", TextView.class);
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
    target.decompose_layout = Utils.findRequiredViewAsType(source, R.id.decompose_layout, "field 'decompose_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind does any work; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.custom_layout = null;
    target.plantitle = null;
    target.submitPerson = null;
    target.tv_starttime = null;
    target.tv_endtime = null;
    target.isOpen = null;
    target.images_layout = null;
    target.decompose_layout = null;

    // Clearing target last is what lets a repeated call be detected.
    this.target = null;
  }
}
