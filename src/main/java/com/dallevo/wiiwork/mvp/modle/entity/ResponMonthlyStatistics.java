/*
 * Holds monthly attendance statistics as ten separate Map<String,Integer> fields, one for each
 * status category. Getters return the stored map and setters keep the reference they are given.
 * The class does not define what the keys mean or check that any totals add up.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.util.Map;

public class ResponMonthlyStatistics {

    /**
     * 无考勤规则
     */
    private Map<String,Integer> no_sign_rule;
    /**
     * 无考勤人员
     */
    private Map<String,Integer> no_sign_person;
    /**
     * 出差
     */
    private  Map<String,Integer>travel;
    /**
     * 正常
     */
    private  Map<String,Integer>sign;
    /**
     * 迟到/早退
     */
    private  Map<String,Integer>late;
    /**
     * 未打卡
     */
    private  Map<String,Integer>un_sign;
    /**
     * 缺卡
     */
    private  Map<String,Integer>un_sign_off;
    /**
     * 请假
     */
    private  Map<String,Integer>leave;
    /**
     * 旷工
     */
    private  Map<String,Integer>leak;
    /**
     * 超出范围
     */
    private  Map<String,Integer>sign_out;


    /**
     * Returns null until setTravel has stored a map. Every other map accessor here behaves the
     * same way.
     */
    public Map<String, Integer> getTravel() {
        return travel;
    }

    public void setTravel(Map<String, Integer> travel) {
        this.travel = travel;
    }

    /**
     * Map.get returns null for a missing key, and unboxing that null into an int throws
     * NullPointerException. Check for null first or use getOrDefault.
     */
    public Map<String, Integer> getSign() {
        return sign;
    }

    public void setSign(Map<String, Integer> sign) {
        this.sign = sign;
    }

    public Map<String, Integer> getLate() {
        return late;
    }

    public void setLate(Map<String, Integer> late) {
        this.late = late;
    }

    public Map<String, Integer> getUn_sign() {
        return un_sign;
    }

    public void setUn_sign(Map<String, Integer> un_sign) {
        this.un_sign = un_sign;
    }

    public Map<String, Integer> getUn_sign_off() {
        return un_sign_off;
    }

    public void setUn_sign_off(Map<String, Integer> un_sign_off) {
        this.un_sign_off = un_sign_off;
    }

    public Map<String, Integer> getLeave() {
        return leave;
    }

    public void setLeave(Map<String, Integer> leave) {
        this.leave = leave;
    }

    public Map<String, Integer> getLeak() {
        return leak;
    }

    public void setLeak(Map<String, Integer> leak) {
        this.leak = leak;
    }

    public Map<String, Integer> getSign_out() {
        return sign_out;
    }

    public void setSign_out(Map<String, Integer> sign_out) {
        this.sign_out = sign_out;
    }

    /**
     * The two no_sign maps have the same shape as the status maps. Only the field they read
     * differs.
     */
    public Map<String, Integer> getNo_sign_rule() {
        return no_sign_rule;
    }

    public void setNo_sign_rule(Map<String, Integer> no_sign_rule) {
        this.no_sign_rule = no_sign_rule;
    }

    public Map<String, Integer> getNo_sign_person() {
        return no_sign_person;
    }

    public void setNo_sign_person(Map<String, Integer> no_sign_person) {
        this.no_sign_person = no_sign_person;
    }
}
