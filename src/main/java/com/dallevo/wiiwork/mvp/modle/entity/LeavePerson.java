/*
 * Read-only record of a person who has left: record id, user id, display name and face. It has
 * getters only, so outside code can read these values but not change them.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 离职人员
 */
public class LeavePerson implements Serializable {
    private String id;
    private String uid;
    private String name;
    private String face;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }
}
