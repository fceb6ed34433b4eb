/*
 * Binds the two views of ClueLineActivity. The constructor looks up the title bar and the EditText
 * by id, and findRequiredViewAsType throws if either is missing or has the wrong type. unbind
 * nulls both fields and the target.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ClueLineActivity_ViewBinding<T extends ClueLineActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClueLineActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.strip = Utils.findRequiredViewAsType(source, R.id.strip, "field 'strip'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.strip = null;

    this.target = null;
  }
}
