/*
 * Holds the whole login result as one flat object: status state and message, code, the user's and
 * company's ids, token, flags, company name, user number, logo and version strings. It also holds
 * two Employee records and a list of AccessInfo entries. Every field has a getter and no setter,
 * so callers can read the result but cannot edit it.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 登录返回(不包在BaseJson里)
 */
public class LoginData implements Serializable {
    /**
     * state is a primitive int, so it reads 0 when never set, while every String field reads null.
     */
    private int state;
    private String msg;
    private String code;
    private String id;
    private String cid;
    private String did;
    private String rid;
    private String lid;
    /**
     * isPrincipal and admin are strings, not booleans, so callers must compare their text rather
     * than test them as true or false.
     */
    private String isPrincipal;
    private String token;
    private String admin;
    private String companyName;
    private String usernumber;
    private String logo;
    private String signRuleVersion;
    private String appVersionInfo;
    private Employee userinfo;
    private Employee adminInfo;
    /**
     * getAccessInfo returns this list itself, not a copy, so changes made through it change this
     * object. It is null when the list was never filled.
     */
    private List<AccessInfo> accessInfo;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getDid() {
        return did;
    }

    public String getRid() {
        return rid;
    }

    public String getLid() {
        return lid;
    }

    public String getIsPrincipal() {
        return isPrincipal;
    }

    public String getToken() {
        return token;
    }

    public String getAdmin() {
        return admin;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getUsernumber() {
        return usernumber;
    }

    public String getLogo() {
        return logo;
    }

    public String getSignRuleVersion() {
        return signRuleVersion;
    }

    public String getAppVersionInfo() {
        return appVersionInfo;
    }

    public Employee getUserinfo() {
        return userinfo;
    }

    public Employee getAdminInfo() {
        return adminInfo;
    }

    public List<AccessInfo> getAccessInfo() {
        return accessInfo;
    }
}
