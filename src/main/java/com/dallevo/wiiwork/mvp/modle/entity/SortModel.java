/*
 * Wraps any model object with a display name, its sort letters and a selection flag, so one list
 * type can carry items of any kind.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 按拼音排序的列表项
 */
public class SortModel<T> implements Serializable {
    private String name;
    private String sortLetters;
    private T model;
    /**
     * Starts as false, so getCheckStates returns null only after setCheckStates(null); unboxing
     * that null would throw.
     */
    private Boolean checkStates = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }
}
