/*
 * Binds each annotated view field of MineFragment by looking up its id in the inflated source view
 * and casting it to the field's declared type, then clears all those fields when unbind is called.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type. The
    // quoted field description is used in that error message.
    target.myDitale = Utils.findRequiredViewAsType(source, R.id.myDitale, "field 'myDitale'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.yaoqingma = Utils.findRequiredViewAsType(source, R.id.yaoqingma, "field 'yaoqingma'", TextView.class);
    target.layout_companyManager = Utils.findRequiredViewAsType(source, R.id.layout_companyManager, "field 'layout_companyManager'", RelativeLayout.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", RelativeLayout.class);
    target.about_layout = Utils.findRequiredViewAsType(source, R.id.about_layout, "field 'about_layout'", RelativeLayout.class);
    target.changeOrganization_layout = Utils.findRequiredViewAsType(source, R.id.changeOrganization_layout, "field 'changeOrganization_layout'", RelativeLayout.class);
    target.services = Utils.findRequiredViewAsType(source, R.id.services, "field 'services'", RelativeLayout.class);
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", ImageView.class);
    // The avatar field is bound to the id img, so the field name and the layout id differ.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.img, "field 'avatar'", EaseImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myDitale = null;
    target.name = null;
    target.company_name = null;
    target.department = null;
    target.yaoqingma = null;
    target.layout_companyManager = null;
    target.share_layout = null;
    target.about_layout = null;
    target.changeOrganization_layout = null;
    target.services = null;
    target.set = null;
    target.avatar = null;

    // Dropping the fragment reference after clearing its fields marks the binding as spent.
    this.target = null;
  }
}
