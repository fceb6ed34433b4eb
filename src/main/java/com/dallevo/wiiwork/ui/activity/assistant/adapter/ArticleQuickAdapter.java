/*
 * Fills each item_many_atcle row with an article's title and loads its image through Glide; the
 * base class supplies the data list and the click plumbing.
 */
package com.dallevo.wiiwork.ui.activity.assistant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Article;

public class ArticleQuickAdapter extends BaseQuickAdapter<Article,BaseViewHolder> {
    public ArticleQuickAdapter() {
        super(R.layout.item_many_atcle);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        ((TextView) helper.getView(R.id.article)).setText(item.getTitle());
        ImageView imageView= (ImageView) helper.getView(R.id.image);
        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk, and the
        // placeholder color shows until the load finishes.
        Glide.with(mContext)
                .load(item.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.bg_no_photo)
                .into(imageView);
    }
}
