/*
 * Connects each view field of EmployeeDetailsActivity to its view in the inflated layout by id
 * when constructed, and unbind clears them again. The generic target type lets the same binding
 * serve subclasses of the activity.
 */
package com.dallevo.wiiwork.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class EmployeeDetailsActivity_ViewBinding<T extends EmployeeDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Must run on the UI thread, after the layout containing every listed id has been inflated.
     */
    @UiThread
    public EmployeeDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name is used only in that error message.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", EaseImageView.class);
        target.phone_layout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phone_layout'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.takephone = Utils.findRequiredViewAsType(source, R.id.takephone, "field 'takephone'", TextView.class);
        // The phone field is bound as an EditText, so the number the activity shows sits in an
        // editable view.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", Button.class);
        target.message_send = Utils.findRequiredViewAsType(source, R.id.message_send, "field 'message_send'", ImageView.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
        target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
        target.zhicheng = Utils.findRequiredViewAsType(source, R.id.zhicheng, "field 'zhicheng'", TextView.class);
        target.gexing = Utils.findRequiredViewAsType(source, R.id.gexing, "field 'gexing'", TextView.class);
        target.zhicheng_code = Utils.findRequiredViewAsType(source, R.id.zhicheng_code, "field 'zhicheng_code'", TextView.class);
    }

    /**
     * Clears every bound field so the activity no longer holds views after teardown; subclasses
     * that override it must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing, because
        // the target reference is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.face = null;
        target.phone_layout = null;
        target.name = null;
        target.takephone = null;
        target.phone = null;
        target.chat = null;
        target.message_send = null;
        target.department = null;
        target.post = null;
        target.zhicheng = null;
        target.gexing = null;
        target.zhicheng_code = null;

        // Dropping the target reference marks this binding as spent, which is what the null check
        // above relies on.
        this.target = null;
    }
}
