/*
 * Attaches the views of a ProcessNewActivity layout to the activity's fields and sends clicks from
 * five views to the activity's single onClick method. The constructor looks up each view by id in
 * source. It stores the view in a target field, a private reference, or both, and gives each
 * clickable view a DebouncingOnClickListener that forwards to target.onClick. unbind undoes this
 * by nulling the target's fields, removing every listener and dropping target. It may run only
 * once per binding, because a second call throws.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;

public class ProcessNewActivity_ViewBinding<T extends ProcessNewActivity> implements Unbinder {
    protected T target;
    /**
     * Each clickable view is kept here so unbind can remove its listener, including the
     * apply-title and cancel views, which have no field on the target.
     */
    private View layoutExamineApproveView;
    private View layoutCopyView;
    private View manageTitleView;
    private View applyTitleView;
    private View cancelView;

    @UiThread
    public ProcessNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The lookup fails with an exception carrying the quoted description if the id is missing
        // from source or the view is not a SwipeRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_examine_approve_process, "field 'layout_examine_approve' and method 'onClick'");
        target.layout_examine_approve = view;
        layoutExamineApproveView = view;
        // The debouncing listener absorbs rapid repeat taps, so a double tap reaches
        // target.onClick once; the handler has to tell views apart by p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_examine_approve_number = Utils.findRequiredViewAsType(source, R.id.text_examine_approve_number_process, "field 'text_examine_approve_number'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_copy_process, "field 'layout_copy' and method 'onClick'");
        target.layout_copy = view;
        layoutCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_copy_number = Utils.findRequiredViewAsType(source, R.id.text_copy_number_process, "field 'text_copy_number'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_manage_title_new_process, "field 'text_manage_title_new_process' and method 'onClick'");
        // The view found by the single lookup is cast for the field and also used for the
        // listener, so both refer to the same instance.
        target.text_manage_title_new_process = Utils.castView(view, R.id.text_manage_title_new_process, "field 'text_manage_title_new_process'", TextView.class);
        manageTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Apply title and cancel are only click sources, so they are held privately and never
        // written to the target.
        view = Utils.findRequiredView(source, R.id.text_apply_title_new_process, "method 'onClick'");
        applyTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of
        // dereferencing the cleared view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.layout_examine_approve = null;
        target.text_examine_approve_number = null;
        target.layout_copy = null;
        target.text_copy_number = null;
        target.text_manage_title_new_process = null;

        // Removing the listeners matters because each anonymous listener captures target;
        // otherwise the views would keep the activity reachable after unbinding.
        layoutExamineApproveView.setOnClickListener(null);
        layoutExamineApproveView = null;
        layoutCopyView.setOnClickListener(null);
        layoutCopyView = null;
        manageTitleView.setOnClickListener(null);
        manageTitleView = null;
        applyTitleView.setOnClickListener(null);
        applyTitleView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        // Clearing target last is what makes the guard above reject a later call.
        this.target = null;
    }
}
