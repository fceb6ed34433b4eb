/*
 * A read-only serializable pair of strings; with no setters or constructors, both stay null unless
 * filled field by field, as Java deserialization does.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 补卡时间
 */
public class Clock implements Serializable {
    private String flag;
    private String punchTime;

    public String getFlag() {
        return flag;
    }

    public String getPunchTime() {
        return punchTime;
    }
}
