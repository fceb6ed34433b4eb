/*
 * Binds four views of a ModifyPasswordActivity's layout into its fields and clears them again. The
 * constructor looks up each id under source and stores the view on target; unbind nulls the same
 * fields and drops target.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field \'top_title\'", TopBarView.class);
        // If any id is missing from source, or is not of the stated class, findRequiredViewAsType
        // throws an IllegalStateException naming the quoted field. Fields assigned before that
        // point stay set.
        target.input_phone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field \'input_phone\'", ClearEditText.class);
        target.newPwdInputOne = Utils.findRequiredViewAsType(source, R.id.findPass_newPwdInputOne, "field \'newPwdInputOne\'", ClearEditText.class);
        target.newPwdInputTwo = Utils.findRequiredViewAsType(source, R.id.findPass_newPwdInputTwo, "field \'newPwdInputTwo\'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.input_phone = null;
        target.newPwdInputOne = null;
        target.newPwdInputTwo = null;

        this.target = null;
    }
}
