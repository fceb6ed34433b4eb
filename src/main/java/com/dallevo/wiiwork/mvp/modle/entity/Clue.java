/*
 * Serializable bean for one clue: its status, company, timestamps, and the holder, claimer and
 * assigner as id and name pairs. Every field is a String except checkStates, and no value is
 * parsed or validated. checkStates is a list-selection flag kept alongside the other data, and it
 * starts as false.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 线索实体
 */
public class Clue implements Serializable {
    private String id;
    private String clue;
    private String state;
    private String company;
    /**
     * ctime, deal_time, active_time and claim_assign_time are separate strings, and no order
     * between them is enforced.
     */
    private String ctime;
    // deal_time 成交时间
    private String deal_time;
    // active_time 激活时间
    private String active_time;
    // claim_assign_time 分配/认领时间
    private String claim_assign_time;

    /**
     * hold_uid：  持有人
     claim_uid： 认领人
     assign_uid：分配人
     due_time： 截止时间戳
     time_diff： 截止时间与当前时间差
     */
    private String hold_uid;
    /**
     * claim_uid and assign_uid pair with claim_name and assign_name, as hold_uid pairs with
     * hold_name. The class never keeps the two halves in step, so setting an id leaves the stored
     * name as it was.
     */
    private String claim_uid;
    private String assign_uid;
    /**
     * due_time and time_diff are stored separately. time_diff is not recomputed when due_time
     * changes, so it matches the moment at which it was produced.
     */
    private String due_time;//截止时间
    private String time_diff;//截止时间与当前时间差
    /**
     * Stored as given, with no link to the uid fields.
     */
    private String creater;
    /**
     * hold_name  持有人姓名
     claim_name 认领人姓名
     assign_name 分配人姓名
     */
    private String hold_name;
    private String claim_name;
    private String assign_name;
    /**
     * 列表选择线索
     */
    private Boolean checkStates = false;
    /**
     * 到期时间
     */
    private String expire_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClue() {
        return clue;
    }

    public void setClue(String clue) {
        this.clue = clue;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getClaim_assign_time() {
        return claim_assign_time;
    }

    public void setClaim_assign_time(String claim_assign_time) {
        this.claim_assign_time = claim_assign_time;
    }

    public String getHold_uid() {
        return hold_uid;
    }

    public void setHold_uid(String hold_uid) {
        this.hold_uid = hold_uid;
    }

    public String getClaim_uid() {
        return claim_uid;
    }

    public void setClaim_uid(String claim_uid) {
        this.claim_uid = claim_uid;
    }

    public String getAssign_uid() {
        return assign_uid;
    }

    public void setAssign_uid(String assign_uid) {
        this.assign_uid = assign_uid;
    }

    public String getDue_time() {
        return due_time;
    }

    public void setDue_time(String due_time) {
        this.due_time = due_time;
    }

    public String getTime_diff() {
        return time_diff;
    }

    public void setTime_diff(String time_diff) {
        this.time_diff = time_diff;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getHold_name() {
        return hold_name;
    }

    public void setHold_name(String hold_name) {
        this.hold_name = hold_name;
    }

    public String getClaim_name() {
        return claim_name;
    }

    public void setClaim_name(String claim_name) {
        this.claim_name = claim_name;
    }

    public String getAssign_name() {
        return assign_name;
    }

    public void setAssign_name(String assign_name) {
        this.assign_name = assign_name;
    }

    /**
     * Returns the boxed flag as stored. It is false for a new object, but setCheckStates accepts
     * null, which is returned unchanged and throws if unboxed.
     */
    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }

    /**
     * expire_time is separate from due_time; neither getter derives one from the other.
     */
    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }
}
