/*
 * Wraps a single list of CustomerFollow entries and gives plain get and set access to it.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.util.List;

public class ResponCustomFollowBean {
    /**
     * Has package access, so code in the same package can read or replace it without going through
     * the setter.
     */
    List<CustomerFollow> list;

    public List<CustomerFollow> getList() {
        return list;
    }

    public void setList(List<CustomerFollow> list) {
        this.list = list;
    }
}
