/*
 * Serializable record of a path with two flags, defaultImg and local. All three are set through
 * the constructor and can be changed later through setters.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class PkRuleImgItem implements Serializable{
    private String path;
    private boolean defaultImg;
    private boolean local;

    /**
     * The only constructor requires all three values, so the class has no no-arg constructor.
     */
    public PkRuleImgItem(String path, boolean defaultImg, boolean local) {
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
