/*
 * Holds one order-analysis result: counts, amounts, rates and a date range, all as strings, plus
 * three rankings of CusNumBean. Every accessor reads or writes a single field directly. Nothing
 * here computes, parses or checks any value, so derived figures such as rates and unfinished
 * counts are only as consistent as the data that was put in.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.util.List;

public class ResponOrderAnalysis {
    /**
     * 总订单数
     */
    private String total_num;
    /**
     * 总收费
     */
    private String total_amount;
    /**
     * 新增订单数
     */
    private String new_num;
    /**
     * 新增订单金额
     */
    private String new_amount;
    /**
     * 最高单笔成交
     */
    private String max_amount;
    /**
     * 总回款
     */
    private String total_receive;
    /**
     * 新增回款
     */
    private String new_receive;
    /**
     * 总完成订单数
     */
    private String total_completed;
    /**
     * 新增完成订单
     */
    private String new_completed;
    /**
     * 作废数
     */
    private String retired;
    /**
     * 退款数
     */
    private String refund;
    /**
     * 新增回款率
     */
    private String new_rate;
    /**
     * 总体回款率
     */
    private String total_rate;
    /**
     * 未完成订单数
     */
    private String no_completed;
    /**
     * 日期范围
     */
    private String range;
    /**
     * 新增成交单数排行
     */
    private List<CusNumBean> order_num_rank;
    /**
     * 新增成交金额排行
     */
    private List<CusNumBean> deal_amount_rank;
    /**
     * 订单回款率排行
     */
    private List<CusNumBean> rate_rank;

    /**
     * Returned as text, so a caller that needs a number must parse it and handle null or
     * non-numeric text itself.
     */
    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    /**
     * Money arrives as text. Parsing it with BigDecimal keeps decimal fractions exact, while
     * double can round them.
     */
    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getNew_num() {
        return new_num;
    }

    public void setNew_num(String new_num) {
        this.new_num = new_num;
    }

    public String getNew_amount() {
        return new_amount;
    }

    public void setNew_amount(String new_amount) {
        this.new_amount = new_amount;
    }

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public String getTotal_receive() {
        return total_receive;
    }

    public void setTotal_receive(String total_receive) {
        this.total_receive = total_receive;
    }

    public String getNew_receive() {
        return new_receive;
    }

    public void setNew_receive(String new_receive) {
        this.new_receive = new_receive;
    }

    public String getTotal_completed() {
        return total_completed;
    }

    public void setTotal_completed(String total_completed) {
        this.total_completed = total_completed;
    }

    public String getNew_completed() {
        return new_completed;
    }

    public void setNew_completed(String new_completed) {
        this.new_completed = new_completed;
    }

    public String getRetired() {
        return retired;
    }

    public void setRetired(String retired) {
        this.retired = retired;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    /**
     * Stored as given. Nothing here derives it from new_receive and new_amount, so it may not
     * match a rate computed from those two.
     */
    public String getNew_rate() {
        return new_rate;
    }

    public void setNew_rate(String new_rate) {
        this.new_rate = new_rate;
    }

    /**
     * Like new_rate, not computed from total_receive and total_amount. The format, such as whether
     * a percent sign is included, is whatever was set.
     */
    public String getTotal_rate() {
        return total_rate;
    }

    public void setTotal_rate(String total_rate) {
        this.total_rate = total_rate;
    }

    /**
     * Not derived from total_num and total_completed. It can differ from their difference if the
     * source supplied it that way.
     */
    public String getNo_completed() {
        return no_completed;
    }

    public void setNo_completed(String no_completed) {
        this.no_completed = no_completed;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    /**
     * Uses the same CusNumBean element type as the customer-analysis rankings, so shared list code
     * can display it.
     */
    public List<CusNumBean> getOrder_num_rank() {
        return order_num_rank;
    }

    public void setOrder_num_rank(List<CusNumBean> order_num_rank) {
        this.order_num_rank = order_num_rank;
    }

    public List<CusNumBean> getDeal_amount_rank() {
        return deal_amount_rank;
    }

    public void setDeal_amount_rank(List<CusNumBean> deal_amount_rank) {
        this.deal_amount_rank = deal_amount_rank;
    }

    /**
     * Returns the stored list or null. An empty list and a missing one reach callers as different
     * values.
     */
    public List<CusNumBean> getRate_rank() {
        return rate_rank;
    }

    public void setRate_rank(List<CusNumBean> rate_rank) {
        this.rate_rank = rate_rank;
    }
}
