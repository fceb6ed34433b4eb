/*
 * Pairs a rule_name with a type string as a plain bean; both stay null until their setters run.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

public class ProcessType {

    private String rule_name;
    private String type;

    public String getRule_name() {
        return rule_name;
    }

    public void setRule_name(String rule_name) {
        this.rule_name = rule_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
