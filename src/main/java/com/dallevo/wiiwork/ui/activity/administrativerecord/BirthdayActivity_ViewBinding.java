/*
 * Binds BirthdayActivity's ten view fields from the inflated layout and clears them on unbind.
 * Every lookup is required, so a layout without one of these ids fails at bind time rather than
 * leaving a field null. unbind sets each field to null and then drops the target, so the binding
 * can be used only once.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class BirthdayActivity_ViewBinding<T extends BirthdayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BirthdayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title is a required lookup here, while the blessing editor's binding treats it as
    // optional.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.day_list = Utils.findRequiredViewAsType(source, R.id.day_list, "field 'day_list'", MyRecyclerView.class);
    target.month_list = Utils.findRequiredViewAsType(source, R.id.month_list, "field 'month_list'", MyRecyclerView.class);
    target.next_month_list = Utils.findRequiredViewAsType(source, R.id.next_month_list, "field 'next_month_list'", MyRecyclerView.class);
    target.dayTime = Utils.findRequiredViewAsType(source, R.id.dayTime, "field 'dayTime'", TextView.class);
    target.moreOne = Utils.findRequiredViewAsType(source, R.id.moreOne, "field 'moreOne'", LinearLayout.class);
    target.moreTwo = Utils.findRequiredViewAsType(source, R.id.moreTwo, "field 'moreTwo'", LinearLayout.class);
    target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", TextView.class);
    target.months = Utils.findRequiredViewAsType(source, R.id.months, "field 'months'", TextView.class);
    target.next_months = Utils.findRequiredViewAsType(source, R.id.next_months, "field 'next_months'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so a second unbind is caught before any field is
    // touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same order the constructor set them.
    target.top_title = null;
    target.day_list = null;
    target.month_list = null;
    target.next_month_list = null;
    target.dayTime = null;
    target.moreOne = null;
    target.moreTwo = null;
    target.days = null;
    target.months = null;
    target.next_months = null;

    // Dropping the target is what makes any later unbind throw the IllegalStateException above.
    this.target = null;
  }
}
