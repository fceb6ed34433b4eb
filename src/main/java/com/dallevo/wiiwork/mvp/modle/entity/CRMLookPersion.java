/*
 * Wraps the list of CRM view-permission grants. Each CRMBeen names the holder by id, uid, face and
 * name, and gives the departments, users and modules it covers as single strings.
 * CRMLookPersionDetails instead holds module, department and user lists.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * CRM查看权限列表
 */
public class CRMLookPersion implements Serializable {
    /**
     * Null until set; no empty list is created here.
     */
    private List<CRMBeen> list;

    public List<CRMBeen> getList() {
        return list;
    }

    /**
     * 一条CRM查看权限
     */
    public static class CRMBeen implements Serializable {
        private String id;
        private String uid;
        private String face;
        private String name;
        /**
         * departments, users and modules are each one String, not a list.
         */
        private String departments;
        private String users;
        private String modules;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getFace() {
            return face;
        }

        public String getName() {
            return name;
        }

        public String getDepartments() {
            return departments;
        }

        public String getUsers() {
            return users;
        }

        public String getModules() {
            return modules;
        }
    }
}
