/*
 * Binds the eight views of OrdinaryInvoiceSetActivity's layout to its fields by id: the top bar,
 * five ClearEditText inputs, the address TextView and the tappable address row. Each lookup goes
 * through findRequiredViewAsType, which fails when a view is missing or has another type. unbind
 * sets all eight fields back to null and then drops the reference to the activity.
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

public class OrdinaryInvoiceSetActivity_ViewBinding<T extends OrdinaryInvoiceSetActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, since it reads views from the inflated layout passed in as source.
   */
  @UiThread
  public OrdinaryInvoiceSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.invoiceHead = Utils.findRequiredViewAsType(source, R.id.invoiceHead, "field 'invoiceHead'", ClearEditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ClearEditText.class);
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
    // A second unbind throws instead of passing silently, which flags a double release of the same
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.invoiceHead = null;
    target.code = null;
    target.name = null;
    target.phone = null;
    target.detailAddress = null;
    target.address = null;
    target.selectAdress = null;

    // Clearing target last is what makes a later unbind call hit the check above.
    this.target = null;
  }
}
