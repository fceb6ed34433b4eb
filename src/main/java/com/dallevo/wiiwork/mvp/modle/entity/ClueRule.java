/*
 * Carries three settings as strings behind getters only; they are null until filled directly, and
 * any caller that needs another type must convert them and handle null or malformed text itself.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 线索规则
 */
public class ClueRule implements Serializable {
    private String clue_up_limit;
    private String clue_act_due;
    private String clue_exp_reminder;

    public String getClue_up_limit() {
        return clue_up_limit;
    }

    public String getClue_act_due() {
        return clue_act_due;
    }

    public String getClue_exp_reminder() {
        return clue_exp_reminder;
    }
}
