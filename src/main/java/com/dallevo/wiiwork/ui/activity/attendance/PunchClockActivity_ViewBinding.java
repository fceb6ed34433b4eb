/*
 * Butter Knife binding for PunchClockActivity. The constructor looks up each of nineteen views
 * under the given source view by resource id, casts it to its widget type, and stores it in the
 * matching field of the target activity. unbind later clears those same fields. A missing view or
 * a view of the wrong type makes findRequiredViewAsType throw, and the quoted field name in each
 * call is the name that error message reports. Construction must come before unbind, and unbind
 * may run only once.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class PunchClockActivity_ViewBinding<T extends PunchClockActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public PunchClockActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id and the field name differ here: the view with id title fills top_title.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.before_punch = Utils.findRequiredViewAsType(source, R.id.before_punch, "field 'before_punch'", LinearLayout.class);
    target.daka_layout = Utils.findRequiredViewAsType(source, R.id.daka_layout, "field 'daka_layout'", LinearLayout.class);
    target.success_layout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'success_layout'", LinearLayout.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tv_currentTime = Utils.findRequiredViewAsType(source, R.id.tv_currentTime, "field 'tv_currentTime'", TextView.class);
    target.clock_text = Utils.findRequiredViewAsType(source, R.id.clock_text, "field 'clock_text'", TextView.class);
    // Another id that differs from its field: the view with id tishi fills clock_text_tishi. The
    // error text names the field, not the id.
    target.clock_text_tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'clock_text_tishi'",
        TextView.class);
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
    target.tiptext = Utils.findRequiredViewAsType(source, R.id.tiptext, "field 'tiptext'", TextView.class);
    target.tipimage = Utils.findRequiredViewAsType(source, R.id.tipimage, "field 'tipimage'", ImageView.class);
    target.no_punchclock_layout = Utils.findRequiredViewAsType(source, R.id.no_punchclock_layout, "field 'no_punchclock_layout'", LinearLayout.class);
    target.punchclock_layout = Utils.findRequiredViewAsType(source, R.id.punchclock_layout, "field 'punchclock_layout'", LinearLayout.class);
    target.location_address = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'location_address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.relocation = Utils.findRequiredViewAsType(source, R.id.relocation, "field 'relocation'", ImageView.class);
    target.create_rule_btn = Utils.findRequiredViewAsType(source, R.id.create_rule_btn, "field 'create_rule_btn'", TextView.class);
  }

  /**
   * CallSuper marks that a subclass overriding unbind must call this version, or the bound fields
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first call target is null, so a repeated unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to every bound view. This list must stay in step with the
    // assignments in the constructor, field for field.
    target.top_title = null;
    target.before_punch = null;
    target.daka_layout = null;
    target.success_layout = null;
    target.week = null;
    target.date = null;
    target.time = null;
    target.tv_currentTime = null;
    target.clock_text = null;
    target.clock_text_tishi = null;
    target.image_bg = null;
    target.tiptext = null;
    target.tipimage = null;
    target.no_punchclock_layout = null;
    target.punchclock_layout = null;
    target.location_address = null;
    target.distance = null;
    target.relocation = null;
    target.create_rule_btn = null;

    this.target = null;
  }
}
