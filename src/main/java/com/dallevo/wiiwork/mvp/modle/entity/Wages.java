/*
 * Serializable record with an id, a title and a two-level string map. It has getters only, so
 * nothing in this class ever sets the fields.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 工资条
 */
public class Wages implements Serializable {
    private String id;
    private String title;
    /**
     * Outer keys lead to inner string-to-string maps. getData hands out this same map object, not
     * a copy, so a caller's changes show through.
     */
    private Map<String, Map<String, String>> data;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, Map<String, String>> getData() {
        return data;
    }
}
