/*
 * Wraps one list of Contract items; getList returns it as stored, or null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 合同列表
 */
public class ResponContractBean implements Serializable {
    private List<Contract> list;

    public List<Contract> getList() {
        return list;
    }
}
