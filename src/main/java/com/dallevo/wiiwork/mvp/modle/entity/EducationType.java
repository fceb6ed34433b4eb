/*
 * A serializable wrapper around one string that stays null until setEducation is called.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 学历
 */
public class EducationType implements Serializable {
    private String education;

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }
}
