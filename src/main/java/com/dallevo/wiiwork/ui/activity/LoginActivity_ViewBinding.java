/*
 * Binds LoginActivity's eight view fields to views found by id in the given layout and clears them
 * again in unbind. The constructor assigns every field. unbind sets each one to null and then
 * drops the target, so it can run only once per binding.
 */
package com.dallevo.wiiwork.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.ClearEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if an id is missing or the view has a different class,
    // so each id here must exist in the layout with exactly that type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'phone'", ClearEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'password'", ClearEditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.tel_layout = Utils.findRequiredViewAsType(source, R.id.tel_layout, "field 'tel_layout'", LinearLayout.class);
    target.createCompany = Utils.findRequiredViewAsType(source, R.id.createCompany, "field 'createCompany'", TextView.class);
    target.joinCompany = Utils.findRequiredViewAsType(source, R.id.joinCompany, "field 'joinCompany'", TextView.class);
    target.findPass = Utils.findRequiredViewAsType(source, R.id.findPass, "field 'findPass'", TextView.class);
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.remenberpassword, "field 'checkBox1'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.password = null;
    target.login = null;
    target.tel_layout = null;
    target.createCompany = null;
    target.joinCompany = null;
    target.findPass = null;
    target.checkBox1 = null;

    this.target = null;
  }
}
