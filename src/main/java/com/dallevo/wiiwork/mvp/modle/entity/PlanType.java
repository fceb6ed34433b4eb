/*
 * Enumerates four plan periods, Day, Week, Month and Season, and each constant overrides the
 * abstract getId and getName to supply a fixed numeric id and a Chinese display label.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

public enum  PlanType {

    Day() {
        @Override
        public int getId() {
            return 1;
        }
        @Override
        public String getName() {
            return "日计划";
        }
    },

    Week() {
        @Override
        public int getId() {
            return 2;
        }
        @Override
        public String getName(){
            return "周计划";
        }
    },

    Month() {
        @Override
        public int getId() {
            return 3;
        }
        @Override
        public String getName(){
            return "月计划";
        }
    },
    Season() {
        @Override
        public int getId() {
            return 4;
        }
        @Override
        public String getName(){
            return "季度计划";
        }

    };


    abstract public String getName();
    /**
     * Ids run from 1 to 4 in declaration order, so getId always equals ordinal() plus one; for
     * example, Month has ordinal 2 and id 3.
     */
    abstract public int getId();
}
