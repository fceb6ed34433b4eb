/*
 * Wraps a list of leave records, each a nested ListBean with state, type, name and start and end
 * times, all held as strings and readable only through getters.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 请假记录列表
 */
public class ResponLeaveRecord implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条请假记录
     */
    public static class ListBean implements Serializable {
        private String state;
        private String id;
        private String starttime;
        private String endtime;
        private String name;
        private String type;
        /**
         * A separate text value from starttime and endtime; nothing here derives it from them, so
         * callers choose which to show.
         */
        private String leave_time;

        public String getState() {
            return state;
        }

        public String getId() {
            return id;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getLeave_time() {
            return leave_time;
        }
    }
}
