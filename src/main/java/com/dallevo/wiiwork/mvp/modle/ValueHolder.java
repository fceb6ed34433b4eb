/*
 * A plain mutable holder that pairs a typed value with a name, code, description and level;
 * nothing is validated.
 */
package com.dallevo.wiiwork.mvp.modle;

public class ValueHolder<T> {

    private T value;

    private String name;

    private String code;

    private String description;

    /**
     * Stays 0 until setLevel is called, while the value and the strings start as null.
     */
    private int level;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
