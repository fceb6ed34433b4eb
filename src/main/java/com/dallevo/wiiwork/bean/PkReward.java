package com.dallevo.wiiwork.bean;

import java.io.Serializable;

/**
 * Read-only reward entry: amount, time and title as Strings, plus the Employee it belongs to.
 */
public class PkReward implements Serializable {
    private String rewardmoney;
    private String time;
    private String title;
    /**
     * Only the getter exists, so the Employee here may be null.
     */
    private Employee user_info;

    public String getRewardmoney() {
        return rewardmoney;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public Employee getUser_info() {
        return user_info;
    }
}
