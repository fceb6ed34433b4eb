/*
 * Holds read-only report rule settings: startstop, images, related, isopen, voice, video, file and
 * copyto as strings, and a dayremind Remind that gives a checked value and a time. None of these
 * fields has a setter, so the object only exposes the values it already holds.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 汇报规则
 */
public class ReportRule implements Serializable {
    private String startstop;
    private String images;
    private String related;
    private String isopen;
    private String voice;
    private String video;
    private String file;
    private String copyto;
    /**
     * dayremind is null when never filled, so callers must check it before calling getChecked or
     * getTime.
     */
    private Remind dayremind;

    public String getStartstop() {
        return startstop;
    }

    public String getImages() {
        return images;
    }

    public String getRelated() {
        return related;
    }

    public String getIsopen() {
        return isopen;
    }

    public String getVoice() {
        return voice;
    }

    public String getVideo() {
        return video;
    }

    public String getFile() {
        return file;
    }

    public String getCopyto() {
        return copyto;
    }

    public Remind getDayremind() {
        return dayremind;
    }

    /**
     * 提醒设置
     */
    public static class Remind implements Serializable {
        /**
         * checked is a string, not a boolean, so it must be compared as text.
         */
        private String checked;
        private String time;

        public String getChecked() {
            return checked;
        }

        public String getTime() {
            return time;
        }
    }
}
