/*
 * Binds the two views EditPersonalInformationActivity uses: the constructor looks each one up by
 * id in the source view and stores it in the activity's fields, and unbind clears them.
 * findRequiredViewAsType fails at bind time if an id is missing or has the wrong type.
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

public class EditPersonalInformationActivity_ViewBinding<T extends EditPersonalInformationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public EditPersonalInformationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.editText = null;

        this.target = null;
    }
}
