/*
 * Shows one post name with one of four icons. The icons cycle with the row's layout position, so
 * neighbouring rows differ.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.base.BaseHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Post;

import rx.Observable;

public class PostItemHolder extends BaseHolder {


    @Nullable
    @BindView(R.id.post_name)
    TextView post_name;
    @Nullable
    @BindView(R.id.image)
    ImageView image;

    @Override
    public void setData(Object data) {
        // The list item must be a Post, or the cast throws.
        bindPost((Post) data);
    }

    public PostItemHolder(View itemView) {
        super(itemView);
    }

    public void bindPost(Post post) {
        Observable.just(post.getName()).subscribe(RxTextView.text(post_name));
        // For example, position 5 gives 5 % 4 = 1, which picks the orange icon. A position of -1
        // gives -1 in Java and falls to the green branch.
        int i = getLayoutPosition();

        //按位置轮流设置图片
        if ((i % 4) == 0) {
            image.setImageResource(R.drawable.icon_post_yellow);
        } else if ((i % 4) == 1) {
            image.setImageResource(R.drawable.icon_post_orange);
        } else if ((i % 4) == 2) {
            image.setImageResource(R.drawable.icon_post_blue);
        } else {
            image.setImageResource(R.drawable.icon_post_green);
        }
    }

}
