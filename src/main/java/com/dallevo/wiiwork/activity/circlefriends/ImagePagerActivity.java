/*
 * Not an Activity itself: its static method opens the photo picker's preview at the given index
 * over the URL list.
 */
package com.dallevo.wiiwork.activity.circlefriends;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

/**
 * 图片浏览: hands the pictures to the photo picker's preview screen, which pages through them.
 */
public class ImagePagerActivity {

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        // Copies imgUrls into a new ArrayList for the intent, so imgUrls must not be null. The
        // position picks the first page shown.
        context.startActivity(BGAPhotoPreviewActivity.newIntent(context, null, new ArrayList<>(imgUrls), position));
    }

    /**
     * 点击的图片的大小
     */
    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
