/*
 * Binds the five views of CustomFormActivity: the constructor finds each required view by id in
 * source, checks its type and assigns it to the matching target field, and unbind sets those
 * fields and the target reference back to null.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.sortlistview.DragSortListView;

public class CustomFormActivity_ViewBinding<T extends CustomFormActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CustomFormActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the target field in the error raised when a view is missing
        // or has the wrong type.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.add_layout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'add_layout'", LinearLayout.class);
        target.preview_layout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'preview_layout'", LinearLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.list, "field 'lv'", DragSortListView.class);
        target.nullview = Utils.findRequiredViewAsType(source, R.id.layout_null_data_process, "field 'nullview'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.add_layout = null;
        target.preview_layout = null;
        target.lv = null;
        target.nullview = null;

        this.target = null;
    }
}
