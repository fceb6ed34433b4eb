/*
 * Wraps one list of Customer items; getList returns it as stored, or null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客户列表
 */
public class ResponCustomerBean implements Serializable {
    private List<Customer> list;

    public List<Customer> getList() {
        return list;
    }
}
