/*
 * Binds a photo and video grid with no delete control. Videos show a marker and either load their
 * online URL through Glide or fall back to a bitmap the item already holds, while images load
 * their url field as given. Image taps are reported as child clicks.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.DeviceUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;

public class ImageVideoShowAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {

    int columns = 0;

    public ImageVideoShowAdapter(int columns) {
        super(R.layout.item_image_video_show);
        this.columns = columns;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoInfo item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder helper, PhotoInfo item) {
        ImageView image = helper.getView(R.id.image);
        // Width is the screen width minus (columns + 1) gaps of 8dp, divided by columns; height is
        // two thirds of the width.
        int width = (int) ((DeviceUtils.getScreenWidth(mContext) - (columns + 1) * DeviceUtils.dpToPixel(mContext, 8)) / columns);
        int height = width * 2 / 3;
        image.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String url = null;
        if (item.isVideo) {
            helper.setVisible(R.id.video, true);
            // A null or empty urlonline means there is no remote cover, so the item's bitmap is
            // set directly without Glide.
            if (item.urlonline != null && !item.urlonline.equals("")) {
                url = item.urlonline;
                Glide.with(mContext)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.bg_no_photo)
                        .into(image);

            } else {
                image.setImageBitmap(item.bitmap);
            }
        } else {
            // Images use url as-is with no host prefix, so it must already be a loadable address.
            url = item.url;
            helper.setVisible(R.id.video, false);
            Glide.with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.bg_no_photo)
                    .into(image);
        }

        helper.addOnClickListener(R.id.image);
    }

}
