/*
 * One named choice with an int checked state. The empty constructor leaves name null and checked
 * 0, while the two-argument constructor sets both. Because checked is an int rather than a
 * boolean, it can hold more than two values.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 选项
 */
public class Option implements Serializable {
    private String name;
    private int checked;

    public Option() {
    }

    public Option(String name, int checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
