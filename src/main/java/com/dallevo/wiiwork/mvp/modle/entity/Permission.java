/*
 * Six permission kinds, each overriding two abstract methods to return a display label and a
 * numeric code held as a String, "1" through "6" in declaration order.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

/**
 * Codes are Strings, so match a received code with equals, not ==; valueOf is case-sensitive and
 * needs names exactly as declared, such as organizational and CRMRead.
 */
public enum  Permission {
    // 组织架构
    organizational {
        @Override
        public String getAuth() {
            return "1";
        }

        @Override
        public String getName() {
            return "公司管理权限";
        }
    },
    //  人事行政
    personnel {
        @Override
        public String getAuth() {
            return "2";
        }

        @Override
        public String getName() {
            return "人事行政权限";
        }
    },
    // CRM
    crm {
        @Override
        public String getAuth() {
            return "3";
        }

        @Override
        public String getName() {
            return "CRM管理权限";
        }
    },
    CRMRead {
        @Override
        public String getAuth() {
            return "4";
        }

        @Override
        public String getName() {
            return "CRM查看权限";
        }
    },
    ProductCreat {
        @Override
        public String getAuth() {
            return "5";
        }

        @Override
        public String getName() {
            return "CRM创建产品权限";
        }
    },
    // 流程管理
    ProcessManagement {
        @Override
        public String getAuth() {
            return "6";
        }

        @Override
        public String getName() {
            return "流程管理权限";
        }
    };

    /**
     * Every constant overrides both methods, and any constant added without them fails to compile.
     */
    public abstract  String getAuth();
    public abstract  String getName();

}
