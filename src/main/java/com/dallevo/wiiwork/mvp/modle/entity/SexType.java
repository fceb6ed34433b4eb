/*
 * Holds one sex option as a string, read and changed through its getter and setter.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 性别
 */
public class SexType implements Serializable {
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
