/*
 * Holds one to-do entry as twelve string fields read through getters; nothing here assigns them,
 * so each may be null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 待办
 */
public class ResponPending implements Serializable {
    private String id;
    private String uid;
    private String type;
    private String title;
    private String name;
    private String face;
    private String company;
    /**
     * des and the three sub_desc fields are separate strings with no shared logic; callers decide
     * which to show and must handle any of them being null.
     */
    private String des;
    private String sub_desc1;
    private String sub_desc2;
    private String sub_desc3;
    /**
     * Kept as text, not a parsed time; callers parse it in whatever form it arrives.
     */
    private String send_time;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getCompany() {
        return company;
    }

    public String getDes() {
        return des;
    }

    public String getSub_desc1() {
        return sub_desc1;
    }

    public String getSub_desc2() {
        return sub_desc2;
    }

    public String getSub_desc3() {
        return sub_desc3;
    }

    public String getSend_time() {
        return send_time;
    }
}
