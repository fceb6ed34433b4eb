/*
 * Holds one customer-analysis result: several headline counts kept as strings, a date-range text,
 * and two ranking lists of CusNumBean. Each getter returns the stored reference and each setter
 * stores the one passed in. Nothing is copied, parsed or checked, so a list a caller changes also
 * changes inside this bean.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.util.List;

//客户分析
public class ResponCustomAnalysis {
    /**
     * 客户总数
     */
    private String total;
    /**
     * 新增客户数
     */
    private String total_new;
    /**
     * 成交客户数
     */
    private String deal;
    /**
     * 重复成交客户数
     */
    private String mul_deal;
    /**
     * 已跟进客户数
     */
    private String followed;
    /**
     * 未跟进客户数
     */
    private String no_followed;
    /**
     * 日期范围
     */
    private String range;
    /**
     * 客户数量排名
     */
    private List<CusNumBean> cus_num;
    /**
     * 新增客户排名
     */
    private List<CusNumBean> new_add;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal_new() {
        return total_new;
    }

    public void setTotal_new(String total_new) {
        this.total_new = total_new;
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public String getMul_deal() {
        return mul_deal;
    }

    public void setMul_deal(String mul_deal) {
        this.mul_deal = mul_deal;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    /**
     * Held apart from followed, and no code here checks that followed plus no_followed equals
     * total. Any such sum has to be parsed and compared by the caller.
     */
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
     * Returns null if the list was never set, so callers must handle both null and an empty list.
     * It has the same element type as new_add, so one CusNumBean renderer can show both rankings.
     */
    public List<CusNumBean> getCus_num() {
        return cus_num;
    }

    public void setCus_num(List<CusNumBean> cus_num) {
        this.cus_num = cus_num;
    }

    public List<CusNumBean> getNew_add() {
        return new_add;
    }

    public void setNew_add(List<CusNumBean> new_add) {
        this.new_add = new_add;
    }
}
