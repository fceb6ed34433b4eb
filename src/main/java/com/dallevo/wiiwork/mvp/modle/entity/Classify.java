/*
 * Holds four serializable values: id is read-only, name can be read and written, and ot and cid
 * can only be set, since no getter for them exists here.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 审批分类
 */
public class Classify implements Serializable {
    private int id;
    private String name;
    private int ot;
    private String cid;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOt(int ot) {
        this.ot = ot;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
