/*
 * Connects an EidtPaymentActivity to the views of an already inflated layout. The constructor
 * looks up sixteen views under source by id and stores each on the activity, and unbind sets the
 * same sixteen fields back to null. The constructor must run on the UI thread once the layout
 * exists, and unbind may run only once. Every field assigned in one method has a matching line in
 * the other, so a field added to one must be added to the other as well.
 */
package com.dallevo.wiiwork.ui.activity.payment;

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
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

/**
 * Fills the view fields of EidtPaymentActivity from the layout and clears them again on unbind. The
 * fields are package-private so this class can set them.
 */
public class EidtPaymentActivity_ViewBinding<T extends EidtPaymentActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value to detect a second call.
   */
  protected T target;

  @UiThread
  public EidtPaymentActivity_ViewBinding(T target, View source) {
    // Stored before the lookups, so unbind can reach the activity even though the lookups are the
    // only other step.
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    // Layout mismatches therefore fail at binding time rather than on first use.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.customer_layout = Utils.findRequiredViewAsType(source, R.id.customer_layout, "field 'customer_layout'", LinearLayout.class);
    target.order_layout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'order_layout'", LinearLayout.class);
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", TextView.class);
    target.contractTitle = Utils.findRequiredViewAsType(source, R.id.contractTitle, "field 'contractTitle'", EditText.class);
    target.number_layout = Utils.findRequiredViewAsType(source, R.id.number_layout, "field 'number_layout'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.custom_view = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'custom_view'", LinearLayout.class);
    target.pic_layout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'pic_layout'", LinearLayout.class);
    target.endtime_layout = Utils.findRequiredViewAsType(source, R.id.endtime_layout, "field 'endtime_layout'", LinearLayout.class);
    target.starttime_layout = Utils.findRequiredViewAsType(source, R.id.starttime_layout, "field 'starttime_layout'", LinearLayout.class);
    // Cast to the project's ImageRecyclerview, so the layout must declare that class at this id,
    // not a plain RecyclerView.
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
    // The field and its id differ in name: remarks is bound to R.id.remark, so renaming either
    // needs this line updated.
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarks'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the null check and the clearing all work on one reference.
    T target = this.target;
    // Unbinding is one-shot: a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field releases the activity's view references after unbind; the order of
    // these assignments does not matter.
    target.top_title = null;
    target.customer_layout = null;
    target.order_layout = null;
    target.customer = null;
    target.order = null;
    target.starttime = null;
    target.endtime = null;
    target.contractTitle = null;
    target.number_layout = null;
    target.number = null;
    target.custom_view = null;
    target.pic_layout = null;
    target.endtime_layout = null;
    target.starttime_layout = null;
    target.images_layout = null;
    target.remarks = null;

    // Dropping the target means this binder no longer holds the activity.
    this.target = null;
  }
}
