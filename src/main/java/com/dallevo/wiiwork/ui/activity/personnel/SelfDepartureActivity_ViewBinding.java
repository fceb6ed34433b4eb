/*
 * Connects each of the departure screen's view fields to its view in the layout by id, cast to the
 * expected type. On unbind it sets them all back to null, so the activity no longer holds the
 * views.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelfDepartureActivity_ViewBinding<T extends SelfDepartureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelfDepartureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    // Every field here is required: a missing id or a view of another type makes the lookup throw,
    // so the layout must provide all eight views.
    target.select_starttime_layout = Utils.findRequiredViewAsType(source, R.id.select_starttime_layout, "field 'select_starttime_layout'", RelativeLayout.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", EaseImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarks'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind can run only once; the target is cleared at the end, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.select_starttime_layout = null;
    target.face = null;
    target.name = null;
    target.department = null;
    target.post = null;
    target.starttime = null;
    target.remarks = null;

    this.target = null;
  }
}
