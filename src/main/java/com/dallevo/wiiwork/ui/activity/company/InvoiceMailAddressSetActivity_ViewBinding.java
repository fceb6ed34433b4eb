/*
 * Binds the six views of the mail address screen to the activity's fields and clears them again.
 * The constructor finds each id in the given root view and assigns it after a type check. unbind
 * nulls the same fields and the held target, so it can run only once.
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

public class InvoiceMailAddressSetActivity_ViewBinding<T extends InvoiceMailAddressSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceMailAddressSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, so the layout and the field types must agree.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClearEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddress'", ClearEditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.selectAdress = Utils.findRequiredViewAsType(source, R.id.selectAdress, "field 'selectAdress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.name = null;
    target.phone = null;
    target.detailAddress = null;
    target.address = null;
    target.selectAdress = null;

    this.target = null;
  }
}
