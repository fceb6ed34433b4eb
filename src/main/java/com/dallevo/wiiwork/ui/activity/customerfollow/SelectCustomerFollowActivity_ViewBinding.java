/*
 * Assigns the activity's annotated view fields from the inflated layout, then clears them again in
 * unbind. title and recyclerview are required, so a missing view throws during construction.
 * search_layout, back and search_content are optional and may be left null. unbind works only
 * once.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectCustomerFollowActivity_ViewBinding<T extends SelectCustomerFollowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCustomerFollowActivity_ViewBinding(T target, View source) {
    // Kept so that unbind can null the same activity's fields later.
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.search_layout = Utils.findOptionalViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.back = Utils.findOptionalViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.search_content = Utils.findOptionalViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.recyclerview = null;
    target.search_layout = null;
    target.back = null;
    target.search_content = null;

    this.target = null;
  }
}
