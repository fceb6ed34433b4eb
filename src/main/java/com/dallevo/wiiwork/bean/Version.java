/*
 * Read-only version record. versionCode is a String, so comparing versions needs parsing, because
 * a direct String comparison orders "10" before "9".
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Version implements Serializable {
    private String versionCode;
    private String versionName;
    private String createtime;
    private String comment;
    private String fileUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getComment() {
        return comment;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
