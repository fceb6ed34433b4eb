/*
 * A serializable daily attendance summary made of ten Count objects, one per category, each
 * holding three ints. Everything is read-only, so values come only from direct filling such as
 * deserialization; a category that was never filled leaves its getter returning null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 日考勤统计
 */
public class DayAttendance implements Serializable {
    private Count sign;
    private Count late;
    private Count leave;
    private Count leak;
    private Count un_sign;
    private Count un_sign_off;
    private Count sign_out;
    private Count travel;
    private Count no_sign_rule;
    private Count no_sign_person;

    /**
     * Returns null when the category was never filled, so chaining such as getSign().getNum()
     * throws NullPointerException in that case.
     */
    public Count getSign() {
        return sign;
    }

    public Count getLate() {
        return late;
    }

    public Count getLeave() {
        return leave;
    }

    public Count getLeak() {
        return leak;
    }

    public Count getUn_sign() {
        return un_sign;
    }

    public Count getUn_sign_off() {
        return un_sign_off;
    }

    public Count getSign_out() {
        return sign_out;
    }

    public Count getTravel() {
        return travel;
    }

    public Count getNo_sign_rule() {
        return no_sign_rule;
    }

    public Count getNo_sign_person() {
        return no_sign_person;
    }

    /**
     * 一类考勤的人数与次数
     */
    public static class Count implements Serializable {
        /**
         * All three default to 0, so any ratio built from them needs a guard against a zero
         * divisor.
         */
        private int person;
        private int company_all_user_count;
        private int num;

        public int getPerson() {
            return person;
        }

        public int getCompany_all_user_count() {
            return company_all_user_count;
        }

        public int getNum() {
            return num;
        }
    }
}
