/*
 * Lists the task states. Each constant overrides two methods to supply a numeric code and a
 * Chinese display label.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

/**
 * The codes run from -3 to 3, each used once, but not in declaration order. For example, Reject
 * has ordinal 0 and code -1, so ordinal() cannot stand in for getAuth(). Finding a constant by its
 * code means scanning values().
 */
public enum TaskState {
    /**
     * Carries code -1, and its label reads as paused, not rejected. Rejected is the separate
     * constant with -2.
     */
    Reject {
        @Override
        public int getAuth() {
            return -1;
        }

        @Override
        public String getName() {
            return "暂停中";
        }
    },
    UnderWay {
        @Override
        public int getAuth() {
            return 2;
        }

        @Override
        public String getName() {
            return "进行中";
        }
    },
    PendingAudit {
        @Override
        public int getAuth() {
            return 1;
        }

        @Override
        public String getName() {
            return "待接收";
        }
    },
    Rejected {
        @Override
        public int getAuth() {
            return -2;
        }

        @Override
        public String getName() {
            return "已拒收";
        }
    },
    Revoked {
        @Override
        public int getAuth() {
            return -3;
        }

        @Override
        public String getName() {
            return "已撤销";
        }
    },
    /**
     * Code 0 with a label meaning all statuses. It stands for every state rather than a single
     * one.
     */
    All {
        @Override
        public int getAuth() {
            return 0;
        }

        @Override
        public String getName() {
            return "全部状态";
        }
    },
    Audited {
        @Override
        public int getAuth() {
            return 3;
        }

        @Override
        public String getName() {
            return "已完成";
        }
    };

    /**
     * Each constant must implement this, so adding a state also requires choosing a code not
     * already taken.
     */
    public abstract int getAuth();

    public abstract String getName();

}
