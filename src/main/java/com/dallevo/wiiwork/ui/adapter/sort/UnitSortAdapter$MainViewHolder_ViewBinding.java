/*
 * Fills the two view fields of a UnitSortAdapter row holder from its row layout and clears them on
 * unbind. The container field is taken from the item_layout id, and each lookup fails with the
 * quoted field name if the view is missing or has the wrong type.
 */
package com.dallevo.wiiwork.ui.adapter.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class UnitSortAdapter$MainViewHolder_ViewBinding<T extends UnitSortAdapter.MainViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UnitSortAdapter$MainViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'container'", ViewGroup.class);
    target.artist_albums_textview = Utils.findRequiredViewAsType(source, R.id.artist_albums_textview, "field 'artist_albums_textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been nulled below, any repeat unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.artist_albums_textview = null;

    this.target = null;
  }
}
