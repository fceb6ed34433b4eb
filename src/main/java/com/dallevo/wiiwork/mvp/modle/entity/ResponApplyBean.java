/*
 * Holds an approval list of Apply items and two int counters; nothing here assigns the fields, so
 * they stay null or 0 until set from outside.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 审批列表
 */
public class ResponApplyBean implements Serializable {
    private List<Apply> list;
    private int count_my_approval;
    private int count_copyto_my;

    public List<Apply> getList() {
        return list;
    }

    public int getCount_my_approval() {
        return count_my_approval;
    }

    public int getCount_copyto_my() {
        return count_copyto_my;
    }
}
