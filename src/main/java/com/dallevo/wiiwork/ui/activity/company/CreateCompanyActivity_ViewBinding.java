/*
 * Connects CreateCompanyActivity's annotated fields to their views: the constructor looks up each
 * id in the given source view and assigns the matching field, and unbind sets them all back to
 * null. The constructor has to run before any bound field is used, and unbind works only once per
 * binding.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * The type parameter lets the same binding serve any subclass of the activity, and target holds
 * the activity until unbind.
 */
public class CreateCompanyActivity_ViewBinding<T extends CreateCompanyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreateCompanyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", ClearEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    target.input_yanzhengma = Utils.findRequiredViewAsType(source, R.id.input_yanzhengma, "field 'input_yanzhengma'", ClearEditText.class);
    target.input_name = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'input_name'", ClearEditText.class);
    target.password_one = Utils.findRequiredViewAsType(source, R.id.password_one, "field 'password_one'", ClearEditText.class);
    target.password_two = Utils.findRequiredViewAsType(source, R.id.password_two, "field 'password_two'", ClearEditText.class);
    target.create = Utils.findRequiredViewAsType(source, R.id.create, "field 'create'", Button.class);
    target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the first one cleared target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.companyName = null;
    target.phone = null;
    target.input_yanzhengma = null;
    target.input_name = null;
    target.password_one = null;
    target.password_two = null;
    target.create = null;
    target.yanzhengma = null;

    // Clearing target marks this binding as released and drops its reference to the activity.
    this.target = null;
  }
}
