/*
 * Holds the reply to a clock-in as three strings, state, msg and clocktype, each null until set
 * from outside this class.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 打卡返回(不包在BaseJson里)
 */
public class ResponPunchClock implements Serializable {
    private String state;
    private String msg;
    private String clocktype;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getClocktype() {
        return clocktype;
    }
}
