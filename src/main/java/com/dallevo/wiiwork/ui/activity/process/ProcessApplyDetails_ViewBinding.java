/*
 * Connects a ProcessApplyDetails object to the views of its inflated layout and later disconnects
 * it. The constructor looks up each view under source by resource id, checks it against the
 * declared class and stores it in the matching field of target. unbind sets those same fields back
 * to null and drops target. The constructor must run before unbind, and unbind can run only once,
 * because a second call finds target null and throws.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomFace;

public class ProcessApplyDetails_ViewBinding<T extends ProcessApplyDetails> implements Unbinder {

    /**
     * Kept so unbind can reach the same object. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Every lookup is required: through ButterKnife's Utils, a view that is absent from source or
     * of another class throws IllegalStateException, and the quoted description names the field in
     * that error.
     */
    @UiThread
    public ProcessApplyDetails_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", CustomFace.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.apply_list = Utils.findRequiredViewAsType(source, R.id.apply_list, "field 'apply_list'", RecyclerView.class);
        // check_list must be a MyRecyclerView in the layout, while apply_list and multiImageView
        // only need to be a RecyclerView.
        target.check_list = Utils.findRequiredViewAsType(source, R.id.check_list, "field 'check_list'", MyRecyclerView.class);

        target.operation_layout = Utils.findRequiredViewAsType(source, R.id.operation_layout, "field 'operation_layout'", LinearLayout.class);

        target.cancel_layout = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'cancel_layout'", LinearLayout.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);

        target.update_layout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'update_layout'", LinearLayout.class);
        target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextView.class);

        target.adopt_layout = Utils.findRequiredViewAsType(source, R.id.adopt_layout, "field 'adopt_layout'", LinearLayout.class);
        // Field and id names such as Transfer_layout are matched exactly, capital letter included.
        target.Transfer_layout = Utils.findRequiredViewAsType(source, R.id.Transfer_layout, "field 'Transfer_layout'", LinearLayout.class);
        target.noadopt_layout = Utils.findRequiredViewAsType(source, R.id.noadopt_layout, "field 'noadopt_layout'", LinearLayout.class);

        target.tip_layout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tip_layout'", LinearLayout.class);
        target.tip_text = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tip_text'", TextView.class);
        target.tip_image = Utils.findRequiredViewAsType(source, R.id.tip_image, "field 'tip_image'", ImageView.class);

        target.rule_name = Utils.findRequiredViewAsType(source, R.id.rule_name, "field 'rule_name'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);

        target.adopt = Utils.findRequiredViewAsType(source, R.id.adopt, "field 'adopt'", TextView.class);
        target.Transfer = Utils.findRequiredViewAsType(source, R.id.Transfer, "field 'Transfer'", TextView.class);
        target.noadopt = Utils.findRequiredViewAsType(source, R.id.noadopt, "field 'noadopt'", TextView.class);

        target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local first so the null check and all the clearing act on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field drops the target's references to these views, even while the
        // target object itself is still referenced elsewhere.
        target.top_title = null;
        target.face = null;
        target.name = null;
        target.time = null;
        target.apply_list = null;
        target.check_list = null;
        target.operation_layout = null;

        target.cancel_layout = null;
        target.cancel = null;

        target.update_layout = null;
        target.update = null;

        target.adopt_layout = null;
        target.Transfer_layout = null;
        target.noadopt_layout = null;

        target.tip_layout = null;
        target.tip_text = null;
        target.tip_image = null;

        target.rule_name = null;
        target.state = null;

        target.adopt = null;
        target.Transfer = null;
        target.noadopt = null;
        target.multiImageView = null;

        // Cleared last, so a call that reaches this point has nulled every field before later
        // calls are refused.
        this.target = null;
    }
}
