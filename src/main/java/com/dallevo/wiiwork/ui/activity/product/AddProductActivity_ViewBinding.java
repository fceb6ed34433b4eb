/*
 * Connects an AddProductActivity to the views of its layout and later releases them. The
 * constructor looks up fifteen views in the given source view by resource id. It casts each one to
 * the type of the matching field and stores it on the target. unbind clears those same fields and
 * drops the target. The constructor must run first and unbind at most once, because a second
 * unbind finds no target and throws.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

public class AddProductActivity_ViewBinding<T extends AddProductActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Every lookup is required: ButterKnife's findRequiredViewAsType throws if source has no view
   * with that id, and the quoted field name goes into the error text. A layout missing any of
   * these ids therefore fails here rather than with a null field later.
   */
  @UiThread
  public AddProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar is read from R.id.title but stored in top_title, so renaming either side means
    // editing this line.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", EditText.class);
    target.decript = Utils.findRequiredViewAsType(source, R.id.decript, "field 'decript'", EditText.class);
    target.productUnit_layout = Utils.findRequiredViewAsType(source, R.id.productUnit_layout, "field 'productUnit_layout'", RelativeLayout.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", RelativeLayout.class);
    target.productClass_layout = Utils.findRequiredViewAsType(source, R.id.productClass_layout, "field 'productClass_layout'", RelativeLayout.class);
    target.productUnit = Utils.findRequiredViewAsType(source, R.id.productUnit, "field 'productUnit'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.productClass = Utils.findRequiredViewAsType(source, R.id.productClass, "field 'productClass'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    // Bound as the app's ImageRecyclerview widget; the cast fails if the layout declares another
    // class under this id.
    target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
    target.custom_view = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'custom_view'", LinearLayout.class);
    target.bianhao_layout = Utils.findRequiredViewAsType(source, R.id.bianhao_layout, "field 'bianhao_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the check and every clear below use one reference.
    T target = this.target;
    // A repeated unbind lands here because the last step nulls the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.inputName = null;
    target.decript = null;
    target.productUnit_layout = null;
    target.state_layout = null;
    target.productClass_layout = null;
    target.productUnit = null;
    target.price = null;
    target.state = null;
    target.productClass = null;
    target.stock = null;
    target.number = null;
    target.images_layout = null;
    target.custom_view = null;
    target.bianhao_layout = null;

    // Dropping the target last is what makes the check above catch a second call.
    this.target = null;
  }
}
