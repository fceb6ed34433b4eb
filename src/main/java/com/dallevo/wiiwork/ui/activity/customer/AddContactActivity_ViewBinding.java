/*
 * Binds the views of an add-contact screen to an activity's fields, and later clears them. The
 * constructor looks up each view by resource id inside the given root view and stores it on the
 * target activity. unbind then sets each of those fields to null and drops the target. The stored
 * target is the only shared state, so unbind works once per binding, and the activity must not use
 * its view fields after that call.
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

/**
 * AddContactActivity_ViewBinding.java -- 添加联系人
 * 类描述：添加联系人
 */

public class AddContactActivity_ViewBinding<T extends AddContactActivity> implements Unbinder {
	/**
	 * Activity whose fields receive the views. It stays set from construction until unbind, which
	 * then treats null here as the sign that the bindings are already cleared.
	 */
	protected T target;

	/**
	 * Must run on the UI thread. source is the root view in which every id below is looked up.
	 * Each lookup is required, so a layout that lacks an id, or holds a view of another type under
	 * it, makes construction fail. The exception message includes the quoted field description.
	 */
	@UiThread
	public AddContactActivity_ViewBinding(T target, View source) {
		this.target = target;

		// The title is bound as the project's TopBarView widget, so the view with that id must be
		// of that class.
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
		// sex and birthday are typed as TextView rather than EditText, and their rows above are
		// RelativeLayout while the other rows are LinearLayout. Each declared type must match the
		// layout.
		target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
		target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
		target.contact_coin = Utils.findRequiredViewAsType(source, R.id.contact_coin, "field 'contact_coin'", ImageView.class);
		target.custom_view = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'custom_view'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call finds target already null and throws here instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Setting each field to null releases the view objects, even if the activity object itself
		// is still referenced.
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

		// Clearing the target arms the guard above and releases the reference to the activity.
		this.target = null;
	}
}
