/*
 * Binds the five views of ProductListActivity by id and clears them again on unbind. All lookups
 * are optional, so an id missing from the layout leaves its field null instead of throwing.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ProductListActivity_ViewBinding<T extends ProductListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ProductListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null when the id is absent and checks the view's type
        // when the id is present.
        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
        target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.search_layout = Utils.findOptionalViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
        target.back = Utils.findOptionalViewAsType(source, R.id.back, "field 'back'", TextView.class);
        target.search_content = Utils.findOptionalViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.top_title = null;
        target.search_layout = null;
        target.back = null;
        target.search_content = null;

        // Clearing target marks the bindings as released.
        this.target = null;
    }
}
