/*
 * Holds one release description: code, name, enforce flag, file address, comment and memory size.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 版本
 */
public class Version implements Serializable {
    private String versionCode;
    private String versionName;
    private String enforce;
    private String fileUrl;
    private String comment;
    /**
     * A boxed Double, so it may be null and must be checked before unboxing.
     */
    private Double memory;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getEnforce() {
        return enforce;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getComment() {
        return comment;
    }

    public Double getMemory() {
        return memory;
    }
}
