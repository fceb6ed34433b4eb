/*
 * Holds clue summary figures as strings (total, new_add, assigned, deal, followed, no_followed and
 * range) plus a rank list of CusNumBean. Accessors only store and return values, and nothing
 * computes one count from another.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.util.List;

public class ResponCuleAnalysis {
    private String total;//	总数
    private String new_add;//	新增
    private String assigned;//	已指派
    private String deal;//	已成交
    private String followed;//	已跟进

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getNew_add() {
        return new_add;
    }

    public void setNew_add(String new_add) {
        this.new_add = new_add;
    }

    public String getAssigned() {
        return assigned;
    }

    public void setAssigned(String assigned) {
        this.assigned = assigned;
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public String getNo_followed() {
        return no_followed;
    }

    public void setNo_followed(String no_followed) {
        this.no_followed = no_followed;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    /**
     * Returns the stored rank list itself, which is null until setRank is called; its order is
     * whatever the caller set.
     */
    public List<CusNumBean> getRank() {
        return rank;
    }

    public void setRank(List<CusNumBean> rank) {
        this.rank = rank;
    }

    /**
     * These three fields sit after the accessors; their position has no effect, since Java fields
     * can be declared anywhere in the class body.
     */
    private String no_followed;//	未跟进
    private String range;//	环比
    private List<CusNumBean> rank;//	排名
}
