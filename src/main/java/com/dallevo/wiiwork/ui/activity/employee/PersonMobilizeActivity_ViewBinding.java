/*
 * Connects the view fields of PersonMobilizeActivity to its inflated layout. The constructor looks
 * up each id in the source view, checks the type, and assigns the result to the matching field.
 * unbind clears those fields again. The two calls form a pair, and a binding can be cleared only
 * once.
 */
package com.dallevo.wiiwork.ui.activity.employee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class PersonMobilizeActivity_ViewBinding<T extends PersonMobilizeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonMobilizeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in the message, when the id is missing or
    // the view has another type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.employee_name = Utils.findRequiredViewAsType(source, R.id.employee, "field 'employee_name'", TextView.class);
    target.department_name = Utils.findRequiredViewAsType(source, R.id.department, "field 'department_name'", TextView.class);
    target.rule_name = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule_name'", TextView.class);
    target.zhicheng_name = Utils.findRequiredViewAsType(source, R.id.zhicheng, "field 'zhicheng_name'", TextView.class);
    target.department_layout = Utils.findRequiredViewAsType(source, R.id.department_layout, "field 'department_layout'", LinearLayout.class);
    target.rule_layout = Utils.findRequiredViewAsType(source, R.id.rule_layout, "field 'rule_layout'", LinearLayout.class);
    target.zhicheng_layout = Utils.findRequiredViewAsType(source, R.id.zhicheng_layout, "field 'zhicheng_layout'", LinearLayout.class);
    target.reasons = Utils.findRequiredViewAsType(source, R.id.reasons, "field 'reasons'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the final step sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any access to these fields in the activity sees null, so the views can be
    // released.
    target.top_title = null;
    target.employee_name = null;
    target.department_name = null;
    target.rule_name = null;
    target.zhicheng_name = null;
    target.department_layout = null;
    target.rule_layout = null;
    target.zhicheng_layout = null;
    target.reasons = null;

    // Marks the binding as cleared, which the check above relies on.
    this.target = null;
  }
}
