/*
 * A serializable description of one form field: names and type strings, a key and tag, a text
 * value or a list of Option choices, two int flags and a checked state. Three constructors fill
 * the type strings and optionally checked; everything else starts null, 0 or false and is filled
 * by setters, except key, which has only a getter.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 审批表单字段
 */
public class CustomerTable implements Serializable {
    private String name;
    private String type;
    private String typeName;
    private String typeDescribe;
    private String key;
    private String tag;
    private String textValue;
    private List<Option> selectValue;
    private int state;
    private int edit;
    private boolean checked;

    public CustomerTable() {
    }

    /**
     * Arguments come in the order typeDescribe, typeName, type; all are Strings, so swapping two
     * still compiles. For example, new CustomerTable("a", "b", "c") gives typeDescribe "a",
     * typeName "b" and type "c".
     */
    public CustomerTable(String typeDescribe, String typeName, String type) {
        this.typeDescribe = typeDescribe;
        this.typeName = typeName;
        this.type = type;
    }

    /**
     * Same as the three-argument form plus checked; the other constructors leave checked false.
     */
    public CustomerTable(String typeDescribe, String typeName, String type, boolean checked) {
        this.typeDescribe = typeDescribe;
        this.typeName = typeName;
        this.type = type;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeDescribe() {
        return typeDescribe;
    }

    public void setTypeDescribe(String typeDescribe) {
        this.typeDescribe = typeDescribe;
    }

    public String getKey() {
        return key;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public List<Option> getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(List<Option> selectValue) {
        this.selectValue = selectValue;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getEdit() {
        return edit;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    /**
     * Named getChecked rather than isChecked, and returns a primitive, so it is false until set.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
