/*
 * Plain holder that pairs a customer type string with its description; both fields start null and
 * change only through the setters.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

public class CustomeTitle {
    private String customType;//客户类型
    private String descripte;//描述
    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getDescripte() {
        return descripte;
    }

    public void setDescripte(String descripte) {
        this.descripte = descripte;
    }
}
