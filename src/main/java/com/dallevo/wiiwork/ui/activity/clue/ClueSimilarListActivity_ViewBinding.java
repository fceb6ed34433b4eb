/*
 * ButterKnife binding for ClueSimilarListActivity. It assigns the title bar and RecyclerView from
 * the inflated layout, and throws if an id is missing or a view has the wrong type. unbind nulls
 * both fields and the target, and a second call throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ClueSimilarListActivity_ViewBinding<T extends ClueSimilarListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ClueSimilarListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
