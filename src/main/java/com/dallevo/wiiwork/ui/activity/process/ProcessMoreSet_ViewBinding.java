/*
 * Binds the view fields of ProcessMoreSet to views found by id in the given source view, and
 * clears them on unbind. The constructor resolves each id with Butter Knife's
 * findRequiredViewAsType, which fails for a missing view or a wrong type. It runs before the
 * activity's initData uses these fields. unbind releases the target and nulls every bound field.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ProcessMoreSet_ViewBinding<T extends ProcessMoreSet> implements Unbinder {
    protected T target;

    @UiThread
    public ProcessMoreSet_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the id is missing or the view has
        // another type.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.classification_text = Utils.findRequiredViewAsType(source, R.id.classification_text, "field 'classification_text'", TextView.class);
        target.select_department = Utils.findRequiredViewAsType(source, R.id.select_department, "field 'select_department'", RelativeLayout.class);
        target.select_person = Utils.findRequiredViewAsType(source, R.id.select_person, "field 'select_person'", RelativeLayout.class);
        target.classification_layout = Utils.findRequiredViewAsType(source, R.id.classification_layout, "field 'classification_layout'", RelativeLayout.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", EditText.class);
        target.copyto = Utils.findRequiredViewAsType(source, R.id.copyto, "field 'copyto'", TextView.class);
        target.Applicable_object = Utils.findRequiredViewAsType(source, R.id.Applicable_object, "field 'Applicable_object'", TextView.class);
        target.switch_btn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switch_btn'", EaseSwitchButton.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Nulling target before clearing the fields makes a second unbind call throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title = null;
        target.classification_text = null;
        target.select_department = null;
        target.select_person = null;
        target.classification_layout = null;
        target.info = null;
        target.copyto = null;
        target.Applicable_object = null;
        target.switch_btn = null;
    }
}
