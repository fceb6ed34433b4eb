/*
 * Looks up the title bar and the list in the inflated layout, stores them into the activity's
 * fields, and sets those fields back to null on unbind. Both lookups are optional, so a layout
 * missing either id leaves that field null instead of throwing.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ExpireClueListActivity_ViewBinding<T extends ExpireClueListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExpireClueListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.list = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'list'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once. The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.list = null;

    this.target = null;
  }
}
