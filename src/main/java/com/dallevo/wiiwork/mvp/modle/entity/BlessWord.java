/*
 * A greeting text with its id and a checked value. Only checked can be changed.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 祝福语
 */
public class BlessWord implements Serializable {
    private String id;
    private String content;
    /**
     * A String, not a boolean. setChecked stores whatever text the caller passes.
     */
    private String checked;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }
}
