/*
 * Mutable holder with public fields for one media entry; by default it is an uncompressed, local
 * video item.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import android.graphics.Bitmap;

public class PhotoInfo {
    public int h;
    public int w;
    public String url;
    public boolean isCompressed = false;
    public boolean isVideo = true;
    public boolean isLocal = true;
    public String urlonline;
    public String  videourl;
    public Bitmap bitmap;


}
