/*
 * Holds the list of uploaded file addresses as plain strings; getImages returns that list, or
 * null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 上传返回的文件地址
 */
public class ResponVideoImage implements Serializable {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }
}
