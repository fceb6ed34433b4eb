/*
 * Holds a default daily schedule of four check-in slots, each a time with a start and an end
 * bound, plus time5 and time6, which start null. The field names match Rule's time columns, so
 * values can be carried between the two field by field. The defaults are HH:mm text, but setters
 * accept any string, and nothing checks that starts come before ends or that slots are ordered.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

/**
 * 员工规则上班时间设置
 */
public class WorkTime implements Serializable {
    /**
     * Slot 1 defaults to 09:00 inside a window from 06:00 to 10:00, which is three hours before
     * and one hour after the time.
     */
    private String time1="09:00";
    private String starttime1="06:00";
    private String endtime1="10:00";
    /**
     * Slot 2 at 12:00 has a window from 12:00 to 13:00, so the time sits at the window's opening
     * edge.
     */
    private String time2="12:00";
    private String starttime2="12:00";
    private String endtime2="13:00";
    /**
     * Slot 3 at 13:30 opens at 12:00, the same moment as slot 2's window, and closes at 14:30, an
     * hour after the time.
     */
    private String time3="13:30";
    private String starttime3="12:00";
    private String endtime3="14:30";
    /**
     * Slot 4 at 17:00 opens at 17:00 and closes at 18:00.
     */
    private String time4="17:00";
    private String starttime4="17:00";
    private String endtime4="18:00";
    /**
     * No default, so these two read as null until set.
     */
    private String time5;
    private String time6;

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getStarttime1() {
        return starttime1;
    }

    public void setStarttime1(String starttime1) {
        this.starttime1 = starttime1;
    }

    public String getEndtime1() {
        return endtime1;
    }

    public void setEndtime1(String endtime1) {
        this.endtime1 = endtime1;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getStarttime2() {
        return starttime2;
    }

    public void setStarttime2(String starttime2) {
        this.starttime2 = starttime2;
    }

    public String getEndtime2() {
        return endtime2;
    }

    public void setEndtime2(String endtime2) {
        this.endtime2 = endtime2;
    }

    public String getTime3() {
        return time3;
    }

    public void setTime3(String time3) {
        this.time3 = time3;
    }

    public String getStarttime3() {
        return starttime3;
    }

    public void setStarttime3(String starttime3) {
        this.starttime3 = starttime3;
    }

    public String getEndtime3() {
        return endtime3;
    }

    public void setEndtime3(String endtime3) {
        this.endtime3 = endtime3;
    }

    public String getTime4() {
        return time4;
    }

    public void setTime4(String time4) {
        this.time4 = time4;
    }

    public String getStarttime4() {
        return starttime4;
    }

    public void setStarttime4(String starttime4) {
        this.starttime4 = starttime4;
    }

    public String getEndtime4() {
        return endtime4;
    }

    public void setEndtime4(String endtime4) {
        this.endtime4 = endtime4;
    }

    public String getTime5() {
        return time5;
    }

    public void setTime5(String time5) {
        this.time5 = time5;
    }

    public String getTime6() {
        return time6;
    }

    public void setTime6(String time6) {
        this.time6 = time6;
    }
}
