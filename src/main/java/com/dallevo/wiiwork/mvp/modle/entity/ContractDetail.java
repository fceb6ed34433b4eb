/*
 * A read-only serializable view of one contract: all eighteen fields have getters and none has a
 * setter or constructor argument, so each stays null until filled directly, as Java
 * deserialization does. It repeats several Contract fields and adds order, customer id, price,
 * name and creator details.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 合同详情
 */
public class ContractDetail implements Serializable {
    private String id;
    private String contract;
    private String contract_code;
    private String oid;
    private String order_code;
    private String order_name;
    private String order_ctime;
    private String cus_id;
    private String customer;
    private String start_time;
    private String end_time;
    /**
     * Price is text; any arithmetic needs parsing, with null or malformed values handled by the
     * caller.
     */
    private String price;
    private String images;
    private String remark;
    private String name;
    /**
     * hold_uid and creater_uid are separate strings; nothing here ties them together or checks
     * that either is set.
     */
    private String hold_uid;
    private String creater_uid;
    private List<CustomBean> custom;

    public String getId() {
        return id;
    }

    public String getContract() {
        return contract;
    }

    public String getContract_code() {
        return contract_code;
    }

    public String getOid() {
        return oid;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getOrder_name() {
        return order_name;
    }

    public String getOrder_ctime() {
        return order_ctime;
    }

    public String getCus_id() {
        return cus_id;
    }

    public String getCustomer() {
        return customer;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getPrice() {
        return price;
    }

    public String getImages() {
        return images;
    }

    public String getRemark() {
        return remark;
    }

    public String getName() {
        return name;
    }

    public String getHold_uid() {
        return hold_uid;
    }

    public String getCreater_uid() {
        return creater_uid;
    }

    /**
     * Returns the internal list itself, so edits by a caller change this detail; it is null when
     * never filled.
     */
    public List<CustomBean> getCustom() {
        return custom;
    }
}
