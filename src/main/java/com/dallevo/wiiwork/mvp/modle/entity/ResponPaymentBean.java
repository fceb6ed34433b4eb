/*
 * Wraps a single list of PaymentNew records with plain get and set access.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.util.List;

//回款记录
public class ResponPaymentBean {
    private List<PaymentNew> list;

    public List<PaymentNew> getList() {
        return list;
    }

    public void setList(List<PaymentNew> list) {
        this.list = list;
    }
}
