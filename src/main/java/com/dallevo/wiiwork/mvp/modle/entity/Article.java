/*
 * A read-only article record: title, content, a single image and a separate images text, a time,
 * an is_top flag and a url. Assistant groups these into list rows.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 文章
 */
public class Article implements Serializable {
    private String title;
    private String content;
    private String image;
    private String images;
    private String time;
    /**
     * Kept as a String, so callers compare text rather than test a boolean.
     */
    private String is_top;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getImages() {
        return images;
    }

    public String getTime() {
        return time;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getUrl() {
        return url;
    }
}
