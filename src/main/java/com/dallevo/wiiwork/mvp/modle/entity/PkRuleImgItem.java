/*
 * Serializable image entry holding a path and two flags, all set together by the only constructor
 * and changeable afterwards through setters.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

public class PkRuleImgItem implements Serializable {

    private String path;
    private boolean defaultImg;
    private boolean local;

    /**
     * There is no no-argument constructor, so every instance needs explicit values for all three
     * fields.
     */
    public PkRuleImgItem(String path, boolean defaultImg,boolean local) {
        this.path = path;
        this.defaultImg = defaultImg;
        this.local = local;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(boolean defaultImg) {
        this.defaultImg = defaultImg;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
