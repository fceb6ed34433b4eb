/*
 * Generic page holder: list carries items of type T, while my_sign is always an AttendanceRanking
 * whatever T is, and total is kept as text.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 通用列表 {list}, with the count of all rows where the list is paged
 */
public class ResponCommonBean<T> implements Serializable {
    private List<T> list;
    private AttendanceRanking my_sign;
    private String total;

    public List<T> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public AttendanceRanking getMy_sign() {
        return my_sign;
    }
}
