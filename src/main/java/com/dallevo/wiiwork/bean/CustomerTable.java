/*
 * Describes one form field: a type code with its display name and description, a field name, and
 * flags for enabled, required and checked. A plain value lives in value1, and the choices of a
 * single-choice field live in value2 as Option objects. Instances start empty and are filled
 * through setters, or are built from the three type strings.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerTable implements Serializable {
    private String type;
    private boolean enable;
    private String name;
    private String value1;
    /**
     * Each Option is an inner instance tied to some CustomerTable. The list reference passed to
     * setValue2 is stored as given.
     */
    private List<Option> value2;
    private String typeName;
    private String typeDescribe;
    private boolean required;
    private boolean checked;
    /**
     * The extendDescribe field has no setter, so it stays null unless reflection or Java
     * deserialization fills it.
     */
    private String extendDescribe;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public List<Option> getValue2() {
        return value2;
    }

    public void setValue2(List<Option> value2) {
        this.value2 = value2;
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

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getExtendDescribe() {
        return extendDescribe;
    }

    public CustomerTable() {
    }

    /**
     * The arguments come in the order typeDescribe, typeName, type, the reverse of the field
     * order. All three are Strings, so a swap compiles silently. The name and both values stay
     * null.
     */
    public CustomerTable(String typeDescribe, String typeName, String type) {
        this.typeDescribe = typeDescribe;
        this.typeName = typeName;
        this.type = type;
    }

    /** One choice of a single-choice (Radiobutton) field. */
    public class Option implements Serializable {
        private String name;
        private boolean checked;

        /**
         * Option is a non-static inner class, so it must be created as outer.new Option(name,
         * checked). Each Option keeps a hidden reference to its CustomerTable, and serializing an
         * Option also serializes that table.
         */
        public Option(String name, boolean checked) {
            this.name = name;
            this.checked = checked;
        }

        public String getName() {
            return name;
        }

        public boolean getChecked() {
            return checked;
        }

        /**
         * Each Option keeps its own flag. Keeping a single checked choice across value2 falls to
         * the code that sets these flags.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
