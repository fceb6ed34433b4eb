/*
 * Position record with id, name, alias, code, sort, authority and the ids did and rid. Only the
 * id, the name and the check flag have setters, so the rest arrive through reflection or Java
 * deserialization.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Post implements Serializable {
    private String id;
    private String alias;
    /**
     * The check flag is mutable so a list can track which posts are picked.
     */
    private boolean checkStates;
    private String did;
    private String authority;
    /**
     * The sort value is a String, so ordering by it sorts as text unless it is parsed.
     */
    private String sort;
    private String name;
    private String code;
    private String rid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(boolean checkStates) {
        this.checkStates = checkStates;
    }

    public String getDid() {
        return did;
    }

    public String getAuthority() {
        return authority;
    }

    public String getSort() {
        return sort;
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

    public String getRid() {
        return rid;
    }
}
