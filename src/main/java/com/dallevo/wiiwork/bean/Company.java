/*
 * Read-only company record whose admin is a nested Employee. usernumber is kept as text.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Company implements Serializable {
    private String id;
    private String company;
    private String usernumber;
    private Employee adminInfo;

    public String getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getUsernumber() {
        return usernumber;
    }

    public Employee getAdminInfo() {
        return adminInfo;
    }
}
