/*
 * Read-only record of one PK reward: a title, a time, the reward money as a string, and a
 * user_info Employee that reads null when never filled.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * PK奖励
 */
public class PkReward implements Serializable {
    private String title;
    private String time;
    private String rewardmoney;
    private Employee user_info;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getRewardmoney() {
        return rewardmoney;
    }

    public Employee getUser_info() {
        return user_info;
    }
}
