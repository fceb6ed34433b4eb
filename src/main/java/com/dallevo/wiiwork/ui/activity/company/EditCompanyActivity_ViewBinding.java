/*
 * Binds EditCompanyActivity's five annotated view fields. The constructor looks up each one by id
 * in source and casts it to the field's type, and it fails at once if a view is missing or of
 * another type. unbind sets all five back to null and drops target.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class EditCompanyActivity_ViewBinding<T extends EditCompanyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditCompanyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.logo_layout = Utils.findRequiredViewAsType(source, R.id.logo_layout, "field 'logo_layout'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", EaseImageView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", EditText.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.logo_layout = null;
    target.logo = null;
    target.company_name = null;
    target.service = null;

    this.target = null;
  }
}
