/*
 * Holds a configuration record made of an id and a pay_feature value, both as strings.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

public class SystemConfigBeen implements Serializable {
    private String id;
    /**
     * Kept as plain text, and nothing here interprets its value.
     */
    private String pay_feature;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPay_feature() {
        return pay_feature;
    }

    public void setPay_feature(String pay_feature) {
        this.pay_feature = pay_feature;
    }
}
