/*
 * Serializable target-breakdown payload holding department ids, user ids and an explanation. Each
 * is a single string, so the caller must pack several ids into it.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 目标分解类
 */
public class Decompose implements Serializable {

    private String dids;
    private String uids;
    private String explain;

    public String getDids() {
        return dids;
    }

    public void setDids(String dids) {
        this.dids = dids;
    }

    public String getUids() {
        return uids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
