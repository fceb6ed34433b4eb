/*
 * Binds the five views the contract list uses, looked up by id in the inflated layout, and clears
 * them on unbind. findOptionalViewAsType leaves a field null when the id is absent instead of
 * failing, which matches the Nullable fields. It still checks the type of any view it does find,
 * and the quoted string names the field in that error. unbind clears every field and then the
 * target, so a second call throws.
 */
package com.dallevo.wiiwork.ui.activity.contract;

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

public class ContractListActivity_ViewBinding<T extends ContractListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContractListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
    target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.search_layout = Utils.findOptionalViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.back = Utils.findOptionalViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.search_content = Utils.findOptionalViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.top_title = null;
    target.search_layout = null;
    target.back = null;
    target.search_content = null;

    this.target = null;
  }
}
