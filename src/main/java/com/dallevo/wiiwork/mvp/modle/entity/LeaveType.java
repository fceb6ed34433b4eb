/*
 * Read-only leave type pair: an int type_id, which reads 0 when never set, and its display name.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 请假类型
 */
public class LeaveType implements Serializable {
    private int type_id;
    private String type_name;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }
}
