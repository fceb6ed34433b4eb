/*
 * Connects the activity's view fields to the views in its layout. The constructor looks each view
 * up by id in the given root view and casts it to the field's type, and unbind clears the fields
 * again. The layout must already be in place when binding, and each binding can be unbound only
 * once.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

public class VATInvoiceSetActivity_ViewBinding<T extends VATInvoiceSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VATInvoiceSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type, naming
    // the field in the message. A layout change that drops one of these views therefore fails at
    // bind time rather than at first use.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", ClearEditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ClearEditText.class);
    target.registAddress = Utils.findRequiredViewAsType(source, R.id.registAddress, "field 'registAddress'", ClearEditText.class);
    target.registphone = Utils.findRequiredViewAsType(source, R.id.registphone, "field 'registphone'", ClearEditText.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", ClearEditText.class);
    target.bankAccount = Utils.findRequiredViewAsType(source, R.id.bankAccount, "field 'bankAccount'", ClearEditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClearEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddress'", ClearEditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.selectAdress = Utils.findRequiredViewAsType(source, R.id.selectAdress, "field 'selectAdress'", RelativeLayout.class);
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to its views. Using any of these fields
    // after unbinding gives a NullPointerException.
    target.top_title = null;
    target.companyName = null;
    target.code = null;
    target.registAddress = null;
    target.registphone = null;
    target.bank = null;
    target.bankAccount = null;
    target.name = null;
    target.phone = null;
    target.detailAddress = null;
    target.address = null;
    target.selectAdress = null;
    target.images_layout = null;

    this.target = null;
  }
}
