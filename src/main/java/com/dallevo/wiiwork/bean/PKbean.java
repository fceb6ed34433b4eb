/*
 * Read-only record of a contest between two Employee sides, launch and receive, with a third
 * Employee in prove_info. Each side has its own support and reward strings. The type, count, begin
 * and end times, remaining time, content and promise are also Strings. Fields are filled only by
 * reflection or Java deserialization.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class PKbean implements Serializable {
    private String type_name;
    /**
     * Each Employee field may be null when unfilled, so reading a nested name needs a null check.
     */
    private Employee launch_info;
    private String launchsupport;
    private String launch_reward;
    private String receive_reward;
    private Employee receive_info;
    private String receivesupport;
    /**
     * The remaining time is stored as given and is never worked out here from begintime and
     * endtime.
     */
    private String residualTime;
    private String id;
    private String pknum;
    private String begintime;
    private String endtime;
    private Employee prove_info;
    /**
     * This flag is a String, not a boolean.
     */
    private String isfordep;
    private String content;
    private String promise;

    public String getType_name() {
        return type_name;
    }

    public Employee getLaunch_info() {
        return launch_info;
    }

    public String getLaunchsupport() {
        return launchsupport;
    }

    public String getLaunch_reward() {
        return launch_reward;
    }

    public String getReceive_reward() {
        return receive_reward;
    }

    public Employee getReceive_info() {
        return receive_info;
    }

    public String getReceivesupport() {
        return receivesupport;
    }

    public String getResidualTime() {
        return residualTime;
    }

    public String getId() {
        return id;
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

    public Employee getProve_info() {
        return prove_info;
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
}
