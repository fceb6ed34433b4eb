/*
 * Binds the view fields of EmployeeSetActivity to views in the inflated layout by their ids, and
 * clears them again. The constructor looks up each id with findRequiredViewAsType, which fails
 * with the field name in its message when a view is missing or has the wrong type. unbind nulls
 * every field and then the target, so calling it a second time throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class EmployeeSetActivity_ViewBinding<T extends EmployeeSetActivity> implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Must run after the layout is inflated, because each id is looked up inside source.
   */
  @UiThread
  public EmployeeSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    target.professionaltitle = Utils.findRequiredViewAsType(source, R.id.professionaltitle, "field 'professionaltitle'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.department_layout = Utils.findRequiredViewAsType(source, R.id.department_layout, "field 'department_layout'", LinearLayout.class);
    target.post_layout = Utils.findRequiredViewAsType(source, R.id.post_layout, "field 'post_layout'", LinearLayout.class);
    target.professionaltitle_layout = Utils.findRequiredViewAsType(source, R.id.professionaltitle_layout, "field 'professionaltitle_layout'", LinearLayout.class);
    target.rule_layout = Utils.findRequiredViewAsType(source, R.id.rule_layout, "field 'rule_layout'", LinearLayout.class);
    target.save_btn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save_btn'", Button.class);
  }

  /**
   * Callers must not touch the activity's view fields after this, since all of them become null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.name = null;
    target.department = null;
    target.post = null;
    target.professionaltitle = null;
    target.rule = null;
    target.department_layout = null;
    target.post_layout = null;
    target.professionaltitle_layout = null;
    target.rule_layout = null;
    target.save_btn = null;

    this.target = null;
  }
}
