/*
 * Binds the activity's views for ButterKnife. The constructor looks up five views by id in the
 * source view and stores each one in the activity's field; optional lookups leave a field null
 * when its view is missing. unbind clears those fields and refuses a second call.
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

public class CustomContractListActivity_ViewBinding<T extends CustomContractListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomContractListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The optional lookups match the @Nullable fields: layouts without a given view still bind
    // without error.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
    target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.search_layout = Utils.findOptionalViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.back = Utils.findOptionalViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.search_content = Utils.findOptionalViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.top_title = null;
    target.search_layout = null;
    target.back = null;
    target.search_content = null;

    this.target = null;
  }
}
