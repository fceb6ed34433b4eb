/*
 * Binds ProcessEntity items into grid cells that show a name and an icon loaded with Glide.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;

public class ProcessGridAdapter extends BaseQuickAdapter {

    public ProcessGridAdapter() {
        super(R.layout.item_process_grid_template);
    }

    protected void renderGridItem(BaseViewHolder helper, ProcessEntity bean) {
        helper.setText(R.id.name, bean.getName());
        // The icon path is joined to a fixed URL prefix. DiskCacheStrategy.ALL keeps both the
        // source and the resized image on disk, and the bg_no_photo color shows until the load
        // completes.
        Glide.with(mContext).load("http://cdn.example/"+bean.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.bg_no_photo)
                .into((ImageView) helper.getView(R.id.image));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderGridItem(helper, (ProcessEntity) item);
    }
}
