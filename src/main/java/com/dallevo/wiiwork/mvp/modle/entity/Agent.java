/*
 * A read-only pair of an id and the agent text. With no setters, these fields are filled only
 * through reflection or deserialization.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 代理商
 */
public class Agent implements Serializable {
    private String id;
    private String agent;

    public String getId() {
        return id;
    }

    public String getAgent() {
        return agent;
    }
}
