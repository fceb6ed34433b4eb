/*
 * Binds NewPlanManageActivity's annotated view fields for ButterKnife. The constructor looks up
 * the title bar and the six switches in the given view and stores them on the target, and unbind
 * clears them again.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class NewPlanManageActivity_ViewBinding<T extends NewPlanManageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewPlanManageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type. A mismatched layout therefore fails at bind time rather than
        // later.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time_switch_btn, "field 'time'", EaseSwitchButton.class);
        target.picture = Utils.findRequiredViewAsType(source, R.id.picture_switch_btn, "field 'picture'", EaseSwitchButton.class);
        target.copyto = Utils.findRequiredViewAsType(source, R.id.copyto_switch_btn, "field 'copyto'", EaseSwitchButton.class);
        target.decompose = Utils.findRequiredViewAsType(source, R.id.decompose_switch_btn, "field 'decompose'", EaseSwitchButton.class);
        target.custom = Utils.findRequiredViewAsType(source, R.id.custom_switch_btn, "field 'custom'", EaseSwitchButton.class);
        target.open = Utils.findRequiredViewAsType(source, R.id.open_switch_btn, "field 'open'", EaseSwitchButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is set to null below. The fields are cleared so
        // the activity no longer holds its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.time = null;
        target.picture = null;
        target.copyto = null;
        target.decompose = null;
        target.custom = null;
        target.open = null;

        this.target = null;
    }
}
