/*
 * Exposes four strings through getters only; there are no setters or constructors, so each getter
 * returns null unless the fields were filled directly, as Java deserialization does.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 线索编辑记录
 */
public class ClueEditRecord implements Serializable {
    private String name;
    private String face;
    private String time;
    private String addClueaddress;

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getTime() {
        return time;
    }

    public String getAddClueaddress() {
        return addClueaddress;
    }
}
