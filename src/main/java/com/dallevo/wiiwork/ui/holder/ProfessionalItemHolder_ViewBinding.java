/*
 * Wires the single product name view into the holder with an optional lookup, which leaves the
 * field null when the layout lacks it. unbind nulls the field and then the holder reference.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class ProfessionalItemHolder_ViewBinding<T extends ProfessionalItemHolder> implements Unbinder {
  protected T holder;

  @UiThread
  public ProfessionalItemHolder_ViewBinding(T holder, View view) {
    this.holder = holder;

    holder.productName = Utils.findOptionalViewAsType(view, R.id.productName, "field 'productName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T holder = this.holder;
    // A second unbind throws, because the holder reference was already cleared.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.productName = null;

    this.holder = null;
  }
}
