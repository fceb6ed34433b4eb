/*
 * Adds a single flag to the inherited picture entity; it starts false and changes only through
 * setCompressed.
 */
package com.dallevo.wiiwork.utils;

/** A picked picture: its path, and whether it has already been compressed for upload. */
public class ImageItem extends com.dallevo.wiiwork.mvp.modle.entity.ImageItem {

    private boolean compressed;

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
