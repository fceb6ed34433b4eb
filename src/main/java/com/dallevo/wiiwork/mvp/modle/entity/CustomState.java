/*
 * Four customer states, each constant overriding getAuth with a number code and getName with a
 * display label. The codes do not follow declaration order: ordinal() gives Delete 0, Nomarl 1,
 * ManyTimes 2, Deal 3, while getAuth gives -1, 1, 3, 2, so the two must not be used in place of
 * each other.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

/**
 * 客户状态
 */
public enum CustomState {

    /**
     * 删除 标识-1
     */
    Delete {
        @Override
        public int getAuth() {
            return -1;
        }

        @Override
        public String getName() {
            return "删除";
        }
    },
    /**
     * 正常 标识1
     */
    Nomarl {
        @Override
        public int getAuth() {
            return 1;
        }

        @Override
        public String getName() {
            return "正常";
        }
    },
    /**
     * 多次成交 标识3
     */
    ManyTimes {
        @Override
        public int getAuth() {
            return 3;
        }

        @Override
        public String getName() {
            return "多次成交";
        }
    },
    /**
     * 成交 标识2
     */
    Deal {
        @Override
        public int getAuth() {
            return 2;
        }

        @Override
        public String getName() {
            return "成交";
        }
    };

    public abstract int getAuth();

    public abstract String getName();
}
