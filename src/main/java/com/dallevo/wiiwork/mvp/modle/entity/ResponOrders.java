/*
 * Wraps one list of Order items; getList returns it as stored, or null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class ResponOrders implements Serializable {
    private List<Order> list;

    public List<Order> getList() {
        return list;
    }
}
