/*
 * A read-only serializable pairing of an id with one Employee; both stay null unless filled
 * directly.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 点赞
 */
public class FavortItem implements Serializable {
    private String id;
    private Employee user;

    public String getId() {
        return id;
    }

    public Employee getUser() {
        return user;
    }
}
