/*
 * A mutable serializable record of one company, made of strings plus an embedded Employee. Every
 * field has a setter, but admin, lid and rid have no getter, so values stored in them leave the
 * object only through serialization or reflection.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 公司
 */
public class Company implements Serializable {
    private String id;
    private String company;
    private String code;
    private String usernumber;
    private String companyFace;
    /**
     * Since Employee is Serializable, serializing a Company writes this object too; a null
     * reference is written as null.
     */
    private Employee adminInfo;
    private String admin;
    private String lid;
    private String rid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUsernumber() {
        return usernumber;
    }

    public void setUsernumber(String usernumber) {
        this.usernumber = usernumber;
    }

    public String getCompanyFace() {
        return companyFace;
    }

    public void setCompanyFace(String companyFace) {
        this.companyFace = companyFace;
    }

    public Employee getAdminInfo() {
        return adminInfo;
    }

    /**
     * Keeps the given reference, so later edits to that Employee show through getAdminInfo.
     */
    public void setAdminInfo(Employee adminInfo) {
        this.adminInfo = adminInfo;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
