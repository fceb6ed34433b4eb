/*
 * Holds a login name and avatar address as read-only strings, null until filled from outside this
 * class.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 用户
 */
public class User implements Serializable {
    private String login;
    private String avatarUrl;

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
