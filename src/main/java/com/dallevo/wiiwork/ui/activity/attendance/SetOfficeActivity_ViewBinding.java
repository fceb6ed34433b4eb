/*
 * Looks up the seven views by id in the inflated source and assigns them to the activity's
 * package-visible fields, then clears them in unbind. The activity's @BindView fields depend on
 * this class to be filled in, and it must run before initData touches any of them.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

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

public class SetOfficeActivity_ViewBinding<T extends SetOfficeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetOfficeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has a different type; the quoted field name is
    // used in that error message.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.Gooffwork_time = Utils.findRequiredViewAsType(source, R.id.Gooffwork_time, "field 'Gooffwork_time'", TextView.class);
    target.time_layout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'time_layout'", RelativeLayout.class);
    target.Gooffwork_time_layout = Utils.findRequiredViewAsType(source, R.id.Gooffwork_time_layout, "field 'Gooffwork_time_layout'", LinearLayout.class);
    target.time_SwitchButton = Utils.findRequiredViewAsType(source, R.id.time_SwitchButton, "field 'time_SwitchButton'", EaseSwitchButton.class);
    target.Gooffwork_SwitchButton = Utils.findRequiredViewAsType(source, R.id.Gooffwork_SwitchButton, "field 'Gooffwork_SwitchButton'", EaseSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.time = null;
    target.Gooffwork_time = null;
    target.time_layout = null;
    target.Gooffwork_time_layout = null;
    target.time_SwitchButton = null;
    target.Gooffwork_SwitchButton = null;

    // Dropping the reference releases the activity and also marks this binding as already cleared.
    this.target = null;
  }
}
