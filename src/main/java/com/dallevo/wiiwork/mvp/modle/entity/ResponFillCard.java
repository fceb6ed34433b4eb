/*
 * Holds a month and a number, both as text; callers must parse number before counting, and either
 * may be null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 补卡次数
 */
public class ResponFillCard implements Serializable {
    private String month;
    private String number;

    public String getMonth() {
        return month;
    }

    public String getNumber() {
        return number;
    }
}
