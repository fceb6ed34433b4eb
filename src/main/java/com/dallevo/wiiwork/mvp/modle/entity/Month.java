/*
 * Mutable pair of a month's display name and its number. Both are strings, so any leading zero in
 * the number text is kept exactly as given.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 月份
 */
public class Month implements Serializable {
    private String monthName;
    private String monthNumber;

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getMonthNumber() {
        return monthNumber;
    }

    public void setMonthNumber(String monthNumber) {
        this.monthNumber = monthNumber;
    }
}
