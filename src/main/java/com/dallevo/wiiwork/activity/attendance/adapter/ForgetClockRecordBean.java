/*
 * Carries one day of missed punches between screens. It is Serializable so it can travel in an
 * Intent extra, which also needs the list and map it holds to be serializable.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One day with forgotten punches: the server's date (time) and punch names (forget_signs); the
 * screen adds which of them are ticked (forget_maps) and whether the whole day is (checked).
 */
public class ForgetClockRecordBean implements Serializable {

    private String time;
    private List<String> forget_signs;
    /**
     * Null until setForget_maps is called, so readers must set it first or handle null.
     */
    private Map<String, Boolean> forget_maps;
    /**
     * Defaults to false for a freshly parsed record.
     */
    private boolean checked;

    public String getTime() {
        return time;
    }

    public List<String> getForget_signs() {
        return forget_signs;
    }

    public Map<String, Boolean> getForget_maps() {
        return forget_maps;
    }

    public void setForget_maps(Map<String, Boolean> forget_maps) {
        this.forget_maps = forget_maps;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
