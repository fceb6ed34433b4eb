// Stand-in for Umeng share's SnsPlatform: the entry picked on the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    /**
     * Only the platform is kept here; Umeng's SnsPlatform also carries the entry's label and
     * icons.
     */
    public final SHARE_MEDIA mPlatform;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
    }
}
