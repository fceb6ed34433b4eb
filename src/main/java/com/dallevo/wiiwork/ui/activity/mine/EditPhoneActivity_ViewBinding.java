/*
 * Binds the four views EditPhoneActivity uses: the constructor finds the title bar, code button
 * and two input boxes by id in the source view and assigns them to the activity's fields, failing
 * at bind time if any id is missing or has the wrong type. unbind nulls all four and drops the
 * target.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

public class EditPhoneActivity_ViewBinding<T extends EditPhoneActivity> implements Unbinder {
    protected T target;

    @UiThread
    public EditPhoneActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", Button.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
        target.input_yanzhengma = Utils.findRequiredViewAsType(source, R.id.input_yanzhengma, "field 'input_yanzhengma'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end, so a second unbind call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.yanzhengma = null;
        target.phone = null;
        target.input_yanzhengma = null;

        this.target = null;
    }
}
