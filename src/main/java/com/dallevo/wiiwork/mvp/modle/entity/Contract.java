/*
 * A mutable serializable contract record whose accessors are uneven: id, order_code and customer
 * are read-only, while images, remark, custom, hold_name and hold_uid are write-only, so values
 * set on them can be read back only through serialization or reflection.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 合同
 */
public class Contract implements Serializable {
    /**
     * id has no setter, so a Contract built in code keeps it null unless it is filled directly.
     */
    private String id;
    private String title;
    private String contract_code;
    private String order_code;
    private String oid;
    private String customer;
    /**
     * Both times are plain strings; nothing here checks their format or that start_time comes
     * before end_time.
     */
    private String start_time;
    private String end_time;
    private String images;
    private String remark;
    private List<CustomBean> custom;
    private String hold_name;
    private String hold_uid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContract_code() {
        return contract_code;
    }

    public void setContract_code(String contract_code) {
        this.contract_code = contract_code;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getCustomer() {
        return customer;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores the caller's list as is, without copying, so later changes to that list also change
     * this contract; null is accepted.
     */
    public void setCustom(List<CustomBean> custom) {
        this.custom = custom;
    }

    public void setHold_name(String hold_name) {
        this.hold_name = hold_name;
    }

    public void setHold_uid(String hold_uid) {
        this.hold_uid = hold_uid;
    }
}
