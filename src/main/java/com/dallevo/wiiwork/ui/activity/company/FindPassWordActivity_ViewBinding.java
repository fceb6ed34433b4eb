/*
 * Connects the seven view fields of FindPassWordActivity to the views of an inflated layout, and
 * clears them again. The constructor looks up each view by id with findRequiredViewAsType, which
 * throws at once if a view is absent or of another type. unbind sets every field and the stored
 * target to null, so the activity stops referencing its views.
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
 * T lets the same binding serve subclasses of the activity, since it writes only to fields those
 * subclasses inherit.
 */
public class FindPassWordActivity_ViewBinding<T extends FindPassWordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindPassWordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is what Butter Knife puts in its error message when this lookup
    // fails.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.input_yanzhengma = Utils.findRequiredViewAsType(source, R.id.input_yanzhengma, "field 'input_yanzhengma'", ClearEditText.class);
    target.input_phone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'input_phone'", ClearEditText.class);
    target.newPwdInputOne = Utils.findRequiredViewAsType(source, R.id.findPass_newPwdInputOne, "field 'newPwdInputOne'", ClearEditText.class);
    target.newPwdInputTwo = Utils.findRequiredViewAsType(source, R.id.findPass_newPwdInputTwo, "field 'newPwdInputTwo'", ClearEditText.class);
    target.getYanzhengma = Utils.findRequiredViewAsType(source, R.id.findPass_get_yanzhengma, "field 'getYanzhengma'", Button.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.next, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.input_yanzhengma = null;
    target.input_phone = null;
    target.newPwdInputOne = null;
    target.newPwdInputTwo = null;
    target.getYanzhengma = null;
    target.submit = null;

    // Clearing target last marks this binding as spent for the check above.
    this.target = null;
  }
}
