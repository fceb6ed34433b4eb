/*
 * ButterKnife binding for ClueManegenActivity. The constructor looks up each annotated view in the
 * inflated layout and assigns it to the activity field of the same name. unbind clears the same
 * fields.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ClueManegenActivity_ViewBinding<T extends ClueManegenActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails with an exception naming the field if the id is missing or the view has
     * another type. A layout change therefore shows up as soon as the activity binds.
     */
    @UiThread
    public ClueManegenActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.permit_add_crm = Utils.findRequiredViewAsType(source, R.id.permit_add_crm, "field 'permit_add_crm'", TextView.class);
        target.clue_set = Utils.findRequiredViewAsType(source, R.id.clue_set, "field 'clue_set'", TextView.class);
        target.layout_clue_max = Utils.findRequiredViewAsType(source, R.id.layout_clue_max, "field 'layout_clue_max'", LinearLayout.class);
        target.clue_max = Utils.findRequiredViewAsType(source, R.id.clue_max, "field 'clue_max'", TextView.class);
        target.layout_overdue = Utils.findRequiredViewAsType(source, R.id.layout_overdue, "field 'layout_overdue'", LinearLayout.class);
        target.overdue = Utils.findRequiredViewAsType(source, R.id.overdue, "field 'overdue'", TextView.class);
        target.layout_expire = Utils.findRequiredViewAsType(source, R.id.layout_expire, "field 'layout_expire'", LinearLayout.class);
        target.expire = Utils.findRequiredViewAsType(source, R.id.expire, "field 'expire'", TextView.class);
        target.label_set = Utils.findRequiredViewAsType(source, R.id.label_set, "field 'label_set'", TextView.class);
    }

    /**
     * Nulls every bound field so the activity no longer holds its views, then drops the target.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is refused, because the target was already cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.permit_add_crm = null;
        target.clue_set = null;
        target.layout_clue_max = null;
        target.clue_max = null;
        target.layout_overdue = null;
        target.overdue = null;
        target.layout_expire = null;
        target.expire = null;
        target.label_set = null;

        this.target = null;
    }
}
