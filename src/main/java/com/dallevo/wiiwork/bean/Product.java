/*
 * Product entry with business, state, reward type and amount, department data and info as Strings.
 * Only the id and the check flag have setters, so the other values come through reflection or Java
 * deserialization.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Product implements Serializable {
    private String business;
    private String state;
    private String rewardtype;
    private String reward;
    private String dname;
    private String info;
    private String id;
    private String department;
    /**
     * The check flag is mutable so a list can mark selected products.
     */
    private boolean checkStates;

    public String getBusiness() {
        return business;
    }

    public String getState() {
        return state;
    }

    public String getRewardtype() {
        return rewardtype;
    }

    public String getReward() {
        return reward;
    }

    public String getDname() {
        return dname;
    }

    public String getInfo() {
        return info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartment() {
        return department;
    }

    public boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(boolean checkStates) {
        this.checkStates = checkStates;
    }
}
