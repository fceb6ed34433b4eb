/*
 * Wires the post row's image and name views into the holder. Both lookups are optional, so a view
 * missing from the layout leaves its field null. unbind nulls both fields and then the holder
 * reference, and throws if called again.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class PostItemHolder_ViewBinding<T extends PostItemHolder> implements Unbinder {
  protected T holder;

  @UiThread
  public PostItemHolder_ViewBinding(T holder, View view) {
    this.holder = holder;

    holder.image = Utils.findOptionalViewAsType(view, R.id.image, "field 'image'", ImageView.class);
    holder.post_name = Utils.findOptionalViewAsType(view, R.id.post_name, "field 'post_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T holder = this.holder;
    // A second unbind throws, because the holder reference was already cleared.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.image = null;
    holder.post_name = null;

    this.holder = null;
  }
}
