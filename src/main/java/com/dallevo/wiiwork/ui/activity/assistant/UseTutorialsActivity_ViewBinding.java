/*
 * Assigns UseTutorialsActivity's five annotated view fields from a given view tree when
 * constructed on the UI thread, and nulls them again in unbind. Construction must come before any
 * use of the fields, and unbind works once: a second call finds the target already cleared and
 * throws.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class UseTutorialsActivity_ViewBinding<T extends UseTutorialsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UseTutorialsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, naming
    // the field in the message, so the layout must provide all five ids.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.recyclerView_category = Utils.findRequiredViewAsType(source, R.id.recyclerView_category, "field 'recyclerView_category'", MyRecyclerView.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'clearSearch'", ImageButton.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views; the reference to the
    // activity itself is released last.
    target.top_title = null;
    target.recyclerView = null;
    target.recyclerView_category = null;
    target.clearSearch = null;
    target.query = null;

    this.target = null;
  }
}
