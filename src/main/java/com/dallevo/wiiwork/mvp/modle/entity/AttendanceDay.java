/*
 * Holds one day's attendance: an int state, an info text and the list of punches for that day.
 * Each DatasBean is one punch. Its rule id, clock type, day, rule time, state, lateness and static
 * map image are read-only. Its time, address, customer, coordinate, images, videos and remark have
 * setters, so a caller can fill or change them on an existing object. Both classes use Java
 * serialization, and DatasBean is static, so it carries no reference to an enclosing
 * AttendanceDay.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 某天的考勤
 */
public class AttendanceDay implements Serializable {
    /**
     * An int day state, unlike DatasBean.state, which is text.
     */
    private int state;
    private String info;
    /**
     * Null until set. No empty list is created, so callers must check before iterating.
     */
    private List<DatasBean> datas;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * 某天的一条打卡
     */
    public static class DatasBean implements Serializable {
        private String rule_id;
        private String clocktype;
        private String day;
        private String ctime;
        private String sign_rule_time;
        /**
         * Kept as a String, unlike the int state on the enclosing day.
         */
        private String state;
        /**
         * An int that reads 0 until set, unlike Attendance, which keeps its latetime as text.
         */
        private int latetime;
        private String lbs_static_image;
        private String address;
        private String customer;
        /**
         * The coordinate is one String and is not split into parts here.
         */
        private String coordinate;
        /**
         * images and videos are each a single String, not a list.
         */
        private String images;
        private String videos;
        private String remark;

        public String getRule_id() {
            return rule_id;
        }

        public String getClocktype() {
            return clocktype;
        }

        public String getDay() {
            return day;
        }

        public String getCtime() {
            return ctime;
        }

        /**
         * Replaces the punch time on an existing object; nothing else in the object is recomputed
         * from it.
         */
        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getSign_rule_time() {
            return sign_rule_time;
        }

        public String getState() {
            return state;
        }

        public int getLatetime() {
            return latetime;
        }

        public String getLbs_static_image() {
            return lbs_static_image;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getVideos() {
            return videos;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
