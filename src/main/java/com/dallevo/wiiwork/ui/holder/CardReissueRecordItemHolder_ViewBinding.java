/*
 * Wires the four text views of the card reissue row into the holder. name and applyTime use
 * optional lookups and stay null when the layout lacks them. lackCardTime and clockType are
 * required, so a layout without them fails at bind time with an exception naming the field. unbind
 * nulls all four fields and then the holder reference.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class CardReissueRecordItemHolder_ViewBinding<T extends CardReissueRecordItemHolder> implements Unbinder {
  protected T holder;

  @UiThread
  public CardReissueRecordItemHolder_ViewBinding(T holder, View view) {
    this.holder = holder;

    holder.name = Utils.findOptionalViewAsType(view, R.id.name, "field 'name'", TextView.class);
    holder.applyTime = Utils.findOptionalViewAsType(view, R.id.applyTime, "field 'applyTime'", TextView.class);
    holder.lackCardTime = Utils.findRequiredViewAsType(view, R.id.lackCardTime, "field 'lackCardTime'", TextView.class);
    holder.clockType = Utils.findRequiredViewAsType(view, R.id.clockType, "field 'clockType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T holder = this.holder;
    // A second unbind finds the holder already cleared and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.name = null;
    holder.applyTime = null;
    holder.lackCardTime = null;
    holder.clockType = null;

    this.holder = null;
  }
}
