/*
 * Wraps three AccessInfo lists, sysAuth, userAuth and authList, that are returned together; the
 * accessors only read or replace each list.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.util.List;

public class ResponAccessListsBean {

    /**
     * These fields have package access, so other classes in this package can read or assign them
     * directly without going through the setters.
     */
    List<AccessInfo> sysAuth;
    List<AccessInfo> userAuth;
    List<AccessInfo> authList;

    public List<AccessInfo> getSysAuth() {
        return sysAuth;
    }

    public void setSysAuth(List<AccessInfo> sysAuth) {
        this.sysAuth = sysAuth;
    }

    public List<AccessInfo> getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(List<AccessInfo> userAuth) {
        this.userAuth = userAuth;
    }

    public List<AccessInfo> getAuthList() {
        return authList;
    }

    public void setAuthList(List<AccessInfo> authList) {
        this.authList = authList;
    }
}
