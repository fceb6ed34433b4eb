/*
 * A read-only serializable row for one user with uid, name and face, plus visit and follow counts
 * kept as strings, so callers must parse them before comparing or summing.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 跟进排行中的员工
 */
public class FollowEmployee implements Serializable {
    private String uid;
    private String name;
    private String face;
    private String visit;
    private String follow;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getVisit() {
        return visit;
    }

    public String getFollow() {
        return follow;
    }
}
