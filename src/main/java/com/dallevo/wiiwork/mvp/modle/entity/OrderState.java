/*
 * Fixed set of ten order statuses; each constant overrides two abstract methods to give its
 * display label and its integer status code. Codes run from -5 to 4 in declaration order with no
 * gaps, so ordinal() always equals getAuth() + 5. For example, Digestion has ordinal 7 and code 2.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

/**
 * No method maps a code back to a constant, so converting a received integer means scanning
 * values() and comparing getAuth(); an unknown code matches nothing.
 */
public enum OrderState {
    //已作废                          -5
    Obsolete {
        @Override
        public String getName() {
            return "已作废";
        }

        @Override
        public int getAuth() {
            return -5;
        }
    },
    //已退单                          -4
    Back {
        @Override
        public String getName() {
            return "已退单";
        }

        @Override
        public int getAuth() {
            return -4;
        }
    },
    //退单中                          -3
    Backing {
        @Override
        public String getName() {
            return "退单中";
        }

        @Override
        public int getAuth() {
            return -3;
        }
    },
    // 已驳回                         -2
    Reject {
        @Override
        public String getName() {
            return "已驳回";
        }

        @Override
        public int getAuth() {
            return -2;
        }
    },
    // 已撤销                         -1
    Cancel {
        @Override
        public String getName() {
            return "已撤销";
        }

        @Override
        public int getAuth() {
            return -1;
        }
    },
    //  待审核                          0
    PendingAudit {
        @Override
        public String getName() {
            return "待审核";
        }

        @Override
        public int getAuth() {
            return 0;
        }
    },
    //  已审核                         1
    Audited {
        @Override
        public String getName() {
            return "已审核";
        }

        @Override
        public int getAuth() {
            return 1;
        }
    },
    //消化中                           2
    Digestion {
        @Override
        public String getName() {
            return "消化中";
        }

        @Override
        public int getAuth() {
            return 2;
        }
    },
    //暂停中                           3
    Pause {
        @Override
        public String getName() {
            return "暂停中";
        }

        @Override
        public int getAuth() {
            return 3;
        }
    },
    //已完成                            4
    Complete {
        @Override
        public String getName() {
            return "已完成";
        }

        @Override
        public int getAuth() {
            return 4;
        }
    };

    /**
     * Both methods are abstract, so every new constant must supply a body overriding both of them
     * or the enum won't compile.
     */
    public abstract  String getName();
    /**
     * Reordering or inserting constants shifts ordinal() and the values() order, but not these
     * codes, which are hard-coded in each constant.
     */
    public abstract int getAuth();

}
