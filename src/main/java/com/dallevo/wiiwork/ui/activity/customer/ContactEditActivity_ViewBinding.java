/*
 * Binds a ContactEditActivity's contact-form fields to views found by id under a given root view,
 * and nulls them all again on unbind. Each form row is bound twice: once as its layout container
 * and once as its input, so a row and its input are separate fields. A binding can be unbound only
 * once; a repeated call throws.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ContactEditActivity_ViewBinding<T extends ContactEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContactEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another class makes the constructor
    // throw, naming the field in the message. So every id below must exist, with the matching view
    // type, in the layout passed as source.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", EditText.class);
    target.phone_layout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phone_layout'", LinearLayout.class);
    target.telephone_layout = Utils.findRequiredViewAsType(source, R.id.telephone_layout, "field 'telephone_layout'", LinearLayout.class);
    target.work_post_layout = Utils.findRequiredViewAsType(source, R.id.work_post_layout, "field 'work_post_layout'", LinearLayout.class);
    target.sex_layout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sex_layout'", RelativeLayout.class);
    target.birthday_layout = Utils.findRequiredViewAsType(source, R.id.birthday_layout, "field 'birthday_layout'", RelativeLayout.class);
    target.email_layout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'email_layout'", LinearLayout.class);
    target.QQ_layout = Utils.findRequiredViewAsType(source, R.id.QQ_layout, "field 'QQ_layout'", LinearLayout.class);
    target.wechat_layout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'wechat_layout'", LinearLayout.class);
    target.micro_blog_layout = Utils.findRequiredViewAsType(source, R.id.micro_blog_layout, "field 'micro_blog_layout'", LinearLayout.class);
    target.Fax_layout = Utils.findRequiredViewAsType(source, R.id.Fax_layout, "field 'Fax_layout'", LinearLayout.class);
    target.address_layout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'address_layout'", LinearLayout.class);
    target.Interest_layout = Utils.findRequiredViewAsType(source, R.id.Interest_layout, "field 'Interest_layout'", LinearLayout.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", EditText.class);
    target.work_post = Utils.findRequiredViewAsType(source, R.id.work_post, "field 'work_post'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", EditText.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", EditText.class);
    target.micro_blog = Utils.findRequiredViewAsType(source, R.id.micro_blog, "field 'micro_blog'", EditText.class);
    target.Fax = Utils.findRequiredViewAsType(source, R.id.Fax, "field 'Fax'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.Interest = Utils.findRequiredViewAsType(source, R.id.Interest, "field 'Interest'", EditText.class);
    // sex and birthday are bound as TextView, not EditText, so the user cannot type into them
    // directly and their text has to be set by code.
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.contact_coin = Utils.findRequiredViewAsType(source, R.id.contact_coin, "field 'contact_coin'", ImageView.class);
    target.custom_view = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'custom_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the null check and the clearing act on the same
    // reference.
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the view tree so the views can be
    // released. Any code that touches these fields after unbind sees null.
    target.top_title = null;
    target.customerName = null;
    target.phone_layout = null;
    target.telephone_layout = null;
    target.work_post_layout = null;
    target.sex_layout = null;
    target.birthday_layout = null;
    target.email_layout = null;
    target.QQ_layout = null;
    target.wechat_layout = null;
    target.micro_blog_layout = null;
    target.Fax_layout = null;
    target.address_layout = null;
    target.Interest_layout = null;
    target.telephone = null;
    target.work_post = null;
    target.email = null;
    target.qq = null;
    target.wechat = null;
    target.micro_blog = null;
    target.Fax = null;
    target.address = null;
    target.remark = null;
    target.Interest = null;
    target.sex = null;
    target.birthday = null;
    target.contact_coin = null;
    target.custom_view = null;

    // Clearing the target last is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
