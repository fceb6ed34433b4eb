/*
 * Serializable holder of five independent String fields with plain getters and setters; nothing
 * validates or links them, and each stays null until its setter is called.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

public class ModuleFuWu implements Serializable{
    /**
     * All fields are Strings, so any state or flag values arrive as text and must be compared with
     * equals rather than checked numerically.
     */
    private String name;
    private String cotact;
    private String state;
    private String useState;
    private String zengzhi;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUseState() {
        return useState;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    public String getCotact() {
        return cotact;
    }

    public void setCotact(String cotact) {
        this.cotact = cotact;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZengzhi() {
        return zengzhi;
    }

    public void setZengzhi(String zengzhi) {
        this.zengzhi = zengzhi;
    }
}
