/*
 * Five payment statuses, each returning a display label and an integer code from -3 to 1 in
 * declaration order, so ordinal() equals getAuth() + 3. PendingAudit, for example, has ordinal 3
 * and code 0.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

/*
    收款、回款、退款状态状态
    -3 已作废
    -2 已驳回
    -1 已撤销
     0 待审核
     1 已审核
*/
public enum PaymentState {
    //已作废                          -3
    Obsolete {
        @Override
        public String getName() {
            return "已作废";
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
    };

    public abstract  String getName();
    public abstract int getAuth();

}
