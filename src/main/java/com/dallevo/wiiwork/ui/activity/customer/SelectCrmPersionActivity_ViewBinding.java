/*
 * Binds SelectCrmPersionActivity's views by id when constructed and clears them again in unbind.
 * top_title and recyclerview use the required lookup, which throws if the id is missing from the
 * layout. search_layout, back and search_content use the optional lookup and can be left null.
 */
package com.dallevo.wiiwork.ui.activity.customer;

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

public class SelectCrmPersionActivity_ViewBinding<T extends SelectCrmPersionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCrmPersionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.search_layout = Utils.findOptionalViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.back = Utils.findOptionalViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.search_content = Utils.findOptionalViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once. The target reference is nulled at the end, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.recyclerview = null;
    target.search_layout = null;
    target.back = null;
    target.search_content = null;

    this.target = null;
  }
}
