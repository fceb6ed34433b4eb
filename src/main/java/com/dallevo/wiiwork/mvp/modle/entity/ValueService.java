/*
 * Holds value-added service information: a text value plus a nested Pro_edition record of bought
 * and used amounts, an end time and an oid, all kept as strings.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

public class ValueService implements Serializable {

    private String value_added_service;

    /**
     * Null until set. Callers reading through getPro_edition() must check for null first.
     */
    private Pro_edition pro_edition;

    public String getValue_added_service() {
        return value_added_service;
    }

    public void setValue_added_service(String value_added_service) {
        this.value_added_service = value_added_service;
    }

    public Pro_edition getPro_edition() {
        return pro_edition;
    }

    public void setPro_edition(Pro_edition pro_edition) {
        this.pro_edition = pro_edition;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ValueService. Code that
     * creates one directly must write outer.new Pro_edition().
     */
    public class Pro_edition{
        /**
         * Bought and used amounts are separate strings, and nothing here compares using_space with
         * buy_space or using_num with buy_user_num.
         */
        private String buy_space;
        private String buy_user_num;
        private String endtime;
        private String oid;
        private String using_num;
        private String using_space;

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getUsing_num() {
            return using_num;
        }

        public void setUsing_num(String using_num) {
            this.using_num = using_num;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getBuy_user_num() {
            return buy_user_num;
        }

        public void setBuy_user_num(String buy_user_num) {
            this.buy_user_num = buy_user_num;
        }

        public String getBuy_space() {
            return buy_space;
        }

        public void setBuy_space(String buy_space) {
            this.buy_space = buy_space;
        }

        public String getUsing_space() {
            return using_space;
        }

        public void setUsing_space(String using_space) {
            this.using_space = using_space;
        }
    }
}
