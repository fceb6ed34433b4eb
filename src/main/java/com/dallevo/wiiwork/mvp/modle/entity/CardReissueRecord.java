/*
 * Serializable record of one card reissue request: creation time, application time, the time of
 * the missing card, clock type and name. All are raw strings and none is parsed.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 补卡记录实体
 */
public class CardReissueRecord implements Serializable{
    private String ctime;
    private String apply_time;
    /**
     * Kept exactly as received; callers that compare or sort these times must parse them first.
     */
    private String lack_card_time;
    /**
     * A plain string, so its allowed values are not checked here.
     */
    private String clocktype;
    private String name;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getLack_card_time() {
        return lack_card_time;
    }

    public void setLack_card_time(String lack_card_time) {
        this.lack_card_time = lack_card_time;
    }

    public String getClocktype() {
        return clocktype;
    }

    public void setClocktype(String clocktype) {
        this.clocktype = clocktype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
