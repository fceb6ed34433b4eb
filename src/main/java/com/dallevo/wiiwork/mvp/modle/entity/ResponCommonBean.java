package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 通用列表 {list}
 */
public class ResponCommonBean<T> implements Serializable {
    private List<T> list;
    private AttendanceRanking my_sign;

    public List<T> getList() {
        return list;
    }

    public AttendanceRanking getMy_sign() {
        return my_sign;
    }
}
