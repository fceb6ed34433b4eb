/*
 * Binds the views of the attendance management screen to its activity's fields and releases them
 * again. The constructor looks up each view by resource id inside the given root view, checks its
 * class and writes it straight into a field of the activity. Those fields must therefore be
 * visible to this package. unbind reverses the work by clearing every field and then its own
 * reference to the activity, so a second unbind is rejected. The binding must be created after the
 * layout exists and unbound only once.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.RoundProgressBar;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * Generic on the activity type, so a subclass of the activity can be bound by this same class.
 */
public class AttendanceManagementActivity_ViewBinding<T extends AttendanceManagementActivity> implements Unbinder {
  /**
   * Activity that receives the views; set to null at the end of unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Every lookup is required: if an id is missing from source or the view has another class,
   * Butter Knife's Utils throws, naming the field given as the third argument in its message.
   */
  @UiThread
  public AttendanceManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field top_title is filled from the view with id title, not from an id with the field's
    // own name.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.guize = Utils.findRequiredViewAsType(source, R.id.guize, "field 'guize'", LinearLayout.class);
    target.paiming = Utils.findRequiredViewAsType(source, R.id.paiming, "field 'paiming'", LinearLayout.class);
    target.tongji = Utils.findRequiredViewAsType(source, R.id.tongji, "field 'tongji'", LinearLayout.class);
    target.qingjia = Utils.findRequiredViewAsType(source, R.id.qingjia, "field 'qingjia'", LinearLayout.class);
    target.buka = Utils.findRequiredViewAsType(source, R.id.buka, "field 'buka'", LinearLayout.class);
    target.field = Utils.findRequiredViewAsType(source, R.id.field, "field 'field'", TextView.class);
    target.leave = Utils.findRequiredViewAsType(source, R.id.leave, "field 'leave'", TextView.class);
    target.late = Utils.findRequiredViewAsType(source, R.id.late, "field 'late'", TextView.class);
    target.absence = Utils.findRequiredViewAsType(source, R.id.absence, "field 'absence'", TextView.class);
    target.no_sign = Utils.findRequiredViewAsType(source, R.id.no_sign, "field 'no_sign'", TextView.class);
    target.no_rule = Utils.findRequiredViewAsType(source, R.id.no_rule, "field 'no_rule'", TextView.class);
    target.percent_count = Utils.findRequiredViewAsType(source, R.id.percent_count, "field 'percent_count'", TextView.class);
    target.un_sign = Utils.findRequiredViewAsType(source, R.id.un_sign, "field 'un_sign'", TextView.class);
    target.un_sign_off = Utils.findRequiredViewAsType(source, R.id.un_sign_off, "field 'un_sign_off'", TextView.class);
    target.late_layout = Utils.findRequiredViewAsType(source, R.id.late_layout, "field 'late_layout'", LinearLayout.class);
    target.un_sign_layout = Utils.findRequiredViewAsType(source, R.id.un_sign_layout, "field 'un_sign_layout'", LinearLayout.class);
    target.un_sign_off_layout = Utils.findRequiredViewAsType(source, R.id.un_sign_off_layout, "field 'un_sign_off_layout'", LinearLayout.class);
    target.leave_layout = Utils.findRequiredViewAsType(source, R.id.leave_layout, "field 'leave_layout'", LinearLayout.class);
    target.leak_layout = Utils.findRequiredViewAsType(source, R.id.leak_layout, "field 'leak_layout'", LinearLayout.class);
    target.sgin_out_layout = Utils.findRequiredViewAsType(source, R.id.sgin_out_layout, "field 'sgin_out_layout'", LinearLayout.class);
    target.no_rule_layout = Utils.findRequiredViewAsType(source, R.id.no_rule_layout, "field 'no_rule_layout'", LinearLayout.class);
    target.noSign_layout = Utils.findRequiredViewAsType(source, R.id.noSign_layout, "field 'noSign_layout'", LinearLayout.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
  }

  /**
   * CallSuper means a subclass binding that overrides unbind must still call this method so these
   * fields are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, because the target is cleared only as the last step
    // of a successful unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views of its layout.
    target.top_title = null;
    target.guize = null;
    target.paiming = null;
    target.tongji = null;
    target.qingjia = null;
    target.buka = null;
    target.field = null;
    target.leave = null;
    target.late = null;
    target.absence = null;
    target.no_sign = null;
    target.no_rule = null;
    target.percent_count = null;
    target.un_sign = null;
    target.un_sign_off = null;
    target.late_layout = null;
    target.un_sign_layout = null;
    target.un_sign_off_layout = null;
    target.leave_layout = null;
    target.leak_layout = null;
    target.sgin_out_layout = null;
    target.no_rule_layout = null;
    target.noSign_layout = null;
    target.roundProgressBar = null;

    this.target = null;
  }
}
