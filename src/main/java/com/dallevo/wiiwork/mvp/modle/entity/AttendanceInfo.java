/*
 * The read-only content of a clock-in page hint: a title, words, an int signstate and an image
 * text.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 打卡页提示
 */
public class AttendanceInfo implements Serializable {
    private String title;
    private String words;
    /**
     * An int that reads 0 until set.
     */
    private int signstate;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getWords() {
        return words;
    }

    public int getSignstate() {
        return signstate;
    }

    public String getImg() {
        return img;
    }
}
