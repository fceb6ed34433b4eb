/*
 * Wraps a list of ResponProductAnalysis.SalesBean, so its entries share that nested type's
 * product, quantity and price fields.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 产品排行列表
 */
public class ResponProductRank implements Serializable {
    private List<ResponProductAnalysis.SalesBean> list;

    public List<ResponProductAnalysis.SalesBean> getList() {
        return list;
    }
}
