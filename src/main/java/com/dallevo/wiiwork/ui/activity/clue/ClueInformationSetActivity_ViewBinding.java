/*
 * Binds five views of ClueInformationSetActivity. The constructor looks up each view by id in
 * source with findRequiredViewAsType and assigns it to the matching activity field. That lookup
 * throws if a view is missing or has the wrong type. unbind clears those fields and the target
 * reference.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class ClueInformationSetActivity_ViewBinding<T extends ClueInformationSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClueInformationSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.add_customInfo = Utils.findRequiredViewAsType(source, R.id.add_customInfo, "field 'add_customInfo'", TextView.class);
    target.add_contact = Utils.findRequiredViewAsType(source, R.id.add_contact, "field 'add_contact'", TextView.class);
    target.list_custom = Utils.findRequiredViewAsType(source, R.id.list_custom, "field 'list_custom'", MyRecyclerView.class);
    target.list_contact = Utils.findRequiredViewAsType(source, R.id.list_contact, "field 'list_contact'", MyRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.add_customInfo = null;
    target.add_contact = null;
    target.list_custom = null;
    target.list_contact = null;

    this.target = null;
  }
}
