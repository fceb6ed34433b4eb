/*
 * Binds a grid of photo and video thumbnails. Each cell is sized from the screen width and column
 * count, and its source is picked by local or remote and by image or video. Image taps, and delete
 * taps when enabled, are reported as child clicks.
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

public class ImageVideoAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {

    /**
     * Read on every bind, so a change shows only on rows bound afterwards.
     */
    public boolean deletable = false;
    int columns = 0;

    public ImageVideoAdapter(int columns) {
        super(R.layout.item_image_video);
        this.columns = columns;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoInfo item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder helper, PhotoInfo item) {
        if (getRecyclerView() != null) {
            // Re-applies 10dp left and bottom padding to the host list on each bind; this is
            // skipped while no RecyclerView is known.
            getRecyclerView().setPadding((int) DeviceUtils.dpToPixel(mContext, 10), 0, 0, (int) DeviceUtils.dpToPixel(mContext, 10));
        }

        ImageView image = helper.getView(R.id.image);
        // Width is the screen width minus (columns + 1) gaps of 8dp, split over the columns, and
        // height is two thirds of it. For example, at 1080px wide with 3 columns and 8dp = 24px,
        // (1080 - 96) / 3 gives 328 wide and 218 high. columns must be positive.
        int width = (int) ((DeviceUtils.getScreenWidth(mContext) - (columns + 1) * DeviceUtils.dpToPixel(mContext, 8)) / columns);
        int height = width * 2 / 3;
        image.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String url = null;
        if (item.isVideo) {
            if (item.isLocal) {
                url = item.url;
            } else {
                // 在线视频使用同名的 jpg 作为封面
                url = "http://static.example/" + item.url;
                // A remote video loads a cover image at the same path with "mp4" replaced by
                // "jpg", e.g. "v/a.mp4" becomes "v/a.jpg".
                url = url.replace("mp4", "jpg");
            }
        } else {
            if (item.isLocal) {
                url = item.url;
            } else {
                url = "http://static.example/" + item.url;
            }
        }

        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.bg_no_photo)
                .into(image);

        if (item.isVideo) {
            helper.setVisible(R.id.video, true);
        } else {
            helper.setVisible(R.id.video, false);
        }

        helper.addOnClickListener(R.id.image);

        if (deletable) {
            helper.addOnClickListener(R.id.delete);
            helper.setVisible(R.id.delete, true);
        } else {
            helper.setVisible(R.id.delete, false);
        }
    }

}
