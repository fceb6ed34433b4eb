/*
 * Attaches the attendance row's two text views to the holder's fields when constructed, and
 * detaches them on unbind. Both lookups are optional, so a view missing from the layout leaves its
 * field null instead of failing.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class AttendanceRecordItemHolder_ViewBinding<T extends AttendanceRecordItemHolder> implements Unbinder {
  protected T holder;

  @UiThread
  public AttendanceRecordItemHolder_ViewBinding(T holder, View view) {
    this.holder = holder;

    holder.type = Utils.findOptionalViewAsType(view, R.id.type, "field 'type'", TextView.class);
    holder.mtime = Utils.findOptionalViewAsType(view, R.id.time, "field 'mtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T holder = this.holder;
    // A binding can be cleared once; a second unbind finds the holder reference gone and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.type = null;
    holder.mtime = null;

    // Dropping the holder reference is what marks this binding as cleared.
    this.holder = null;
  }
}
