/*
 * Holds one follow-up ranking result: three counts and a date range as strings, plus two
 * FollowEmployee rankings. Values are stored and returned exactly as given, with no parsing or
 * copying.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.util.List;

public class ResponFollowRankBean {
    /**
     * 跟进客户总数
     */
    private String total_follow;
    /**
     * 到访客户总数
     */
    private String total_visit;
    /**
     * 新增跟进
     */
    private String new_add;
    /**
     * 日期范围
     */
    private String range;
    /**
     * 跟进客户排行
     */
    private List<FollowEmployee> follow;
    /**
     * 到访客户排行
     */
    private List<FollowEmployee> visit;

    public String getTotal_follow() {
        return total_follow;
    }

    public void setTotal_follow(String total_follow) {
        this.total_follow = total_follow;
    }

    public String getTotal_visit() {
        return total_visit;
    }

    public void setTotal_visit(String total_visit) {
        this.total_visit = total_visit;
    }

    /**
     * Here new_add is a single count held as text. ResponCustomAnalysis uses the same name for a
     * ranking list, so the two must not be mixed up.
     */
    public String getNew_add() {
        return new_add;
    }

    public void setNew_add(String new_add) {
        this.new_add = new_add;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    /**
     * Returns the stored list itself, or null if it was never set. Changes a caller makes to it
     * show up in this bean.
     */
    public List<FollowEmployee> getFollow() {
        return follow;
    }

    public void setFollow(List<FollowEmployee> follow) {
        this.follow = follow;
    }

    public List<FollowEmployee> getVisit() {
        return visit;
    }

    public void setVisit(List<FollowEmployee> visit) {
        this.visit = visit;
    }
}
