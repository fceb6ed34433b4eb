/*
 * Describes one application module for display: id, name, description, availability, an action
 * string and an int image. There is no no-argument constructor, so every instance is built with
 * all six values at once. Afterwards only id, name, describe and action can change; available and
 * image have no setters and stay as constructed.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 应用模块
 */
public class Module implements Serializable {
    private String id;
    private String name;
    private String describe;
    private boolean available;
    private String action;
    /**
     * Kept as an int rather than a path, so the image is stored as a numeric value and nothing is
     * loaded here.
     */
    private int image;

    public Module(String id, String name, String describe, boolean available, String action, int image) {
        this.id = id;
        this.name = name;
        this.describe = describe;
        this.available = available;
        this.action = action;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean getAvailable() {
        return available;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getImage() {
        return image;
    }
}
