/*
 * Holds five contract summary values as strings, total, new_add, expired, soon and range, with no
 * parsing or checks; each accessor reads or replaces one field.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

public class ResponContractAnalysis {
    private String total;//	总数
    private String new_add;//	新增
    private String expired;//	已过期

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

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getSoon() {
        return soon;
    }

    public void setSoon(String soon) {
        this.soon = soon;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    /**
     * Declared after the accessors; Java allows fields anywhere in the class body, so their
     * position has no effect on how the getters work.
     */
    private String soon;//	即将到期
    private String range;//	环比
}
