/*
 * Holds an attendance rule's id and title; id can be changed with setId, while title has no setter
 * and keeps whatever it was filled with.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 生效的考勤规则
 */
public class RuleEffective implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}
