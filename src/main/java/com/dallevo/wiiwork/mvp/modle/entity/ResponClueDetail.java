/*
 * Holds every field of one sales-lead detail: scalar values as strings plus lists of contacts,
 * custom fields, tags, users and follow-ups. Nothing in the class assigns a field, so each getter
 * returns null until the object is filled from outside. The class declares no serialVersionUID, so
 * adding or removing a field changes the default one.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 线索详情
 */
public class ResponClueDetail implements Serializable {
    private String id;
    private String uid;
    private String clue;
    private String company;
    private String addr;
    private String coor;
    private String remark;
    private String hold_uid;
    private String claim_assign_time;
    /**
     * A count kept as text; callers that need a number must parse it, e.g. "3" becomes 3, and must
     * handle null or non-numeric values.
     */
    private String follow_num;
    private List<Contacter> contact;
    private List<CustomBean> custom;
    /**
     * Uses AttrTags, while ResponCustomDetail's tag list uses its own nested TagBean type.
     */
    private List<AttrTags> tag;
    private List<Employee> user;
    private List<CustomerFollow> follow;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getClue() {
        return clue;
    }

    public String getCompany() {
        return company;
    }

    public String getAddr() {
        return addr;
    }

    public String getCoor() {
        return coor;
    }

    public String getRemark() {
        return remark;
    }

    public String getHold_uid() {
        return hold_uid;
    }

    public String getClaim_assign_time() {
        return claim_assign_time;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public List<Contacter> getContact() {
        return contact;
    }

    public List<CustomBean> getCustom() {
        return custom;
    }

    public List<AttrTags> getTag() {
        return tag;
    }

    public List<Employee> getUser() {
        return user;
    }

    public List<CustomerFollow> getFollow() {
        return follow;
    }
}
