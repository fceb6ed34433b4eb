/*
 * Per-employee customer statistics row: uid, name and face, then customer count, new additions,
 * order count, order amount, amount received and rate. Every figure is a String, so callers must
 * parse values before adding or comparing them, and an empty or malformed value is not rejected
 * here.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

/**
 * 客户数量统计
 */
public class CusNumBean {

    private String uid;
    private String name;
    private String face;
    private String cus_num;
    private String new_add;//新增
    private String order_num;//下单单数
    /**
     * deal_amount and receive_amount are independent; nothing checks one against the other.
     */
    private String deal_amount;//下单金额
    private String receive_amount;//到账金额
    /**
     * Kept as text exactly as received; nothing in this class computes it from the other amounts.
     */
    private String rate;


    public String getNew_add() {
        return new_add;
    }

    public void setNew_add(String new_add) {
        this.new_add = new_add;
    }

    public String getCus_num() {
        return cus_num;
    }

    public void setCus_num(String cus_num) {
        this.cus_num = cus_num;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getDeal_amount() {
        return deal_amount;
    }

    public void setDeal_amount(String deal_amount) {
        this.deal_amount = deal_amount;
    }

    public String getReceive_amount() {
        return receive_amount;
    }

    public void setReceive_amount(String receive_amount) {
        this.receive_amount = receive_amount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
