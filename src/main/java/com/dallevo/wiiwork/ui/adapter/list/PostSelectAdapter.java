/*
 * Lists posts for selection through DefaultAdapter. Each row inflates item_post_select, and
 * getHolder wraps the view in a PostItemHolder, which fills it from one Post.
 */
package com.dallevo.wiiwork.ui.adapter.list;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Post;
import com.dallevo.wiiwork.ui.holder.PostItemHolder;

import java.util.List;

public class PostSelectAdapter extends DefaultAdapter<Post> {

    public PostSelectAdapter(List<Post> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<Post> getHolder(View view) {
        return new PostItemHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_post_select;
    }
}
