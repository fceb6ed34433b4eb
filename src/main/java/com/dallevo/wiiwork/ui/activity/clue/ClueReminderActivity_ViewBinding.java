/*
 * ButterKnife binding for ClueReminderActivity. It looks up the title bar and the number field in
 * the inflated layout and assigns them to the activity. It throws if an id is missing or a view
 * has another type. unbind nulls both fields and refuses a second call.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ClueReminderActivity_ViewBinding<T extends ClueReminderActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ClueReminderActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.strip = Utils.findRequiredViewAsType(source, R.id.strip, "field 'strip'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.strip = null;

        this.target = null;
    }
}
