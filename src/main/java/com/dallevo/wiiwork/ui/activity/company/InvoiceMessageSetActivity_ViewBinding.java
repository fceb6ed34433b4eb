/*
 * Binds the eleven views of the invoice settings screen to the activity's fields and releases
 * them. The constructor finds each id in the root view, checks its type and assigns it. unbind
 * nulls every one of those fields and the held target, so a second unbind throws.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * Generic over InvoiceMessageSetActivity and its subclasses. The target is held from construction
 * until unbind.
 */
public class InvoiceMessageSetActivity_ViewBinding<T extends InvoiceMessageSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceMessageSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class. The quoted field name
    // identifies the field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.empty2 = Utils.findRequiredViewAsType(source, R.id.empty2, "field 'empty2'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.ordinaryInvoice = Utils.findRequiredViewAsType(source, R.id.ordinaryInvoice, "field 'ordinaryInvoice'", LinearLayout.class);
    target.vatInvoice = Utils.findRequiredViewAsType(source, R.id.vatInvoice, "field 'vatInvoice'", LinearLayout.class);
    target.haveValue_1 = Utils.findRequiredViewAsType(source, R.id.haveValue_1, "field 'haveValue_1'", LinearLayout.class);
    target.haveValue_2 = Utils.findRequiredViewAsType(source, R.id.haveValue_2, "field 'haveValue_2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeat unbind, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.empty = null;
    target.empty2 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.ordinaryInvoice = null;
    target.vatInvoice = null;
    target.haveValue_1 = null;
    target.haveValue_2 = null;

    // Dropping the reference ends the binder's hold on the activity and makes any later unbind
    // fail at the check above.
    this.target = null;
  }
}
