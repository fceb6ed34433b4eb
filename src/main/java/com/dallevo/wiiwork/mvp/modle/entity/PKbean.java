/*
 * Holds one PK contest as read-only data. It includes the type name, remaining time, and the
 * support, reward and total values for the launch and receive sides, each with its own Employee
 * record. It also carries pknum, begin and end times, an isfordep value, content, promise and a
 * prove_info Employee. Every field has only a getter, so other classes read the object but never
 * edit it.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * PK
 */
public class PKbean implements Serializable {
    private String id;
    private String type_name;
    /**
     * residualTime, begintime and endtime are strings kept exactly as received, so any countdown
     * or date comparison needs them parsed first.
     */
    private String residualTime;
    private String launchsupport;
    private String receivesupport;
    private String launch_reward;
    private String receive_reward;
    private String launch_total;
    private String receive_total;
    private Employee launch_info;
    private Employee receive_info;
    private String pknum;
    private String begintime;
    private String endtime;
    /**
     * isfordep is a string, not a boolean, so callers must compare its text.
     */
    private String isfordep;
    private String content;
    private String promise;
    /**
     * Like launch_info and receive_info, this Employee reads null when it was never filled.
     */
    private Employee prove_info;

    public String getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getResidualTime() {
        return residualTime;
    }

    public String getLaunchsupport() {
        return launchsupport;
    }

    public String getReceivesupport() {
        return receivesupport;
    }

    public String getLaunch_reward() {
        return launch_reward;
    }

    public String getReceive_reward() {
        return receive_reward;
    }

    public String getLaunch_total() {
        return launch_total;
    }

    public String getReceive_total() {
        return receive_total;
    }

    public Employee getLaunch_info() {
        return launch_info;
    }

    public Employee getReceive_info() {
        return receive_info;
    }

    public String getPknum() {
        return pknum;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getIsfordep() {
        return isfordep;
    }

    public String getContent() {
        return content;
    }

    public String getPromise() {
        return promise;
    }

    public Employee getProve_info() {
        return prove_info;
    }
}
