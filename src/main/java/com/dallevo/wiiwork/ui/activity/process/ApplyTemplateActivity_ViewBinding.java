/*
 * Binds ApplyTemplateActivity's eight view fields from its inflated layout: the title bar, a
 * content container, two MyRecyclerView lists (recyclerView and copyto_list), an ImageRecyclerview
 * for images, and a tip area with its text and image. The constructor looks up each id in source
 * and casts the view to the field's declared type. unbind nulls every field and then the target,
 * so a later unbind throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

public class ApplyTemplateActivity_ViewBinding<T extends ApplyTemplateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyTemplateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all eight ids with views of these types
    // or binding fails with an exception naming the field.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.content_View = Utils.findRequiredViewAsType(source, R.id.content_View, "field 'content_View'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.copyto_list = Utils.findRequiredViewAsType(source, R.id.copyto_list, "field 'copyto_list'", MyRecyclerView.class);
    // The field is declared as ImageRecyclerview, so the view behind images_layout must be of that
    // type or a subclass of it.
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
    target.tip_layout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tip_layout'", LinearLayout.class);
    target.tip_text = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tip_text'", TextView.class);
    target.tip_image = Utils.findRequiredViewAsType(source, R.id.tip_image, "field 'tip_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and this check reports that instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.content_View = null;
    target.recyclerView = null;
    target.copyto_list = null;
    target.images_layout = null;
    target.tip_layout = null;
    target.tip_text = null;
    target.tip_image = null;

    // Clearing the reference last releases the activity and makes any further unbind call fail at
    // the guard.
    this.target = null;
  }
}
