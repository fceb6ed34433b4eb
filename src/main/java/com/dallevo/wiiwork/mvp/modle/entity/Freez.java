/*
 * A read-only serializable record pairing an actor known only by uname with a target given by uid,
 * name and face, plus time and reason strings. Nothing here can set them, so all start null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 冻结记录
 */
public class Freez implements Serializable {
    private String uname;
    private String target_uid;
    private String target_name;
    private String target_face;
    private String time;
    private String reason;

    public String getUname() {
        return uname;
    }

    public String getTarget_uid() {
        return target_uid;
    }

    public String getTarget_name() {
        return target_name;
    }

    public String getTarget_face() {
        return target_face;
    }

    public String getTime() {
        return time;
    }

    public String getReason() {
        return reason;
    }
}
