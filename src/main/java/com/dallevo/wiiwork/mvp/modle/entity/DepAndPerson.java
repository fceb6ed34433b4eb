/*
 * Serializable pairing of department ids and user ids with an explanation. Each is one string that
 * is not split or validated here, so callers decide how lists are formatted.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 部门与人员实体
 */
public class DepAndPerson implements Serializable {

    private String dids;
    private String explain;
    private String uids;

    public String getDids() {
        return dids;
    }

    public void setDids(String dids) {
        this.dids = dids;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getUids() {
        return uids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }
}
