/*
 * A read-only detail of one CRM view-permission grant: id, name, uid and did as text, plus lists
 * of CRMModule, Department and Employee entries. All three lists are null until set.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * CRM查看权限详情
 */
public class CRMLookPersionDetails implements Serializable {
    private String id;
    private String name;
    private String uid;
    private String did;
    /**
     * CRMModule carries its own checkStates flag, so entries in this list can be marked in place.
     */
    private List<CRMModule> module;
    private List<Department> department;
    /**
     * Uses the Employee type, the same one Apply uses for its copy-to users.
     */
    private List<Employee> user_info;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getDid() {
        return did;
    }

    public List<CRMModule> getModule() {
        return module;
    }

    public List<Department> getDepartment() {
        return department;
    }

    public List<Employee> getUser_info() {
        return user_info;
    }
}
