/*
 * Groups employees into today, thisMonth and nextMonth lists for a birthday view; each list starts
 * empty rather than null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 生日
 */

public class ReportBirthdayBean {
    private List<Employee> today=new ArrayList<>();
    private List<Employee> thisMonth=new ArrayList<>();
    private List<Employee> nextMonth=new ArrayList<>();

    public List<Employee> getToday() {
        return today;
    }

    /**
     * Stores the list reference as given, so passing null makes getToday return null; the other
     * two setters behave the same way.
     */
    public void setToday(List<Employee> today) {
        this.today = today;
    }

    public List<Employee> getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(List<Employee> thisMonth) {
        this.thisMonth = thisMonth;
    }

    public List<Employee> getNextMonth() {
        return nextMonth;
    }

    public void setNextMonth(List<Employee> nextMonth) {
        this.nextMonth = nextMonth;
    }
}
