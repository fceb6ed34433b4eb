/*
 * Wraps a ranking list of CusRankBean entries; the order is whatever the list holds, since nothing
 * here sorts it.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * CRM排行列表
 */
public class ResponCustomerRank implements Serializable {
    private List<CusRankBean> list;

    public List<CusRankBean> getList() {
        return list;
    }
}
