/*
 * Share board callback: when a platform entry is tapped, the chosen SnsPlatform and its
 * SHARE_MEDIA value go to WebViewActivity.shareTo. It is built only through create and holds one
 * activity.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

final class WebViewShareListener implements ShareBoardlistener {
    private final WebViewActivity activity;

    private WebViewShareListener(WebViewActivity activity) {
        this.activity = activity;
    }

    public static ShareBoardlistener create(WebViewActivity activity){
        return new WebViewShareListener(activity);
    }


    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        activity.shareTo(snsPlatform, share_media);
    }
}
