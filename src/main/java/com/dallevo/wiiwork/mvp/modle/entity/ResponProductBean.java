/*
 * Wraps one list of Product items; getList returns it as stored, or null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 产品列表
 */
public class ResponProductBean implements Serializable {
    private List<Product> list;

    public List<Product> getList() {
        return list;
    }
}
