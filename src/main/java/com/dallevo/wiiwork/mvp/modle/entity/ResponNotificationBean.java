/*
 * Wraps one list of Notification items; getList returns the stored list itself, or null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公告列表
 */
public class ResponNotificationBean implements Serializable {
    private List<Notification> list;

    public List<Notification> getList() {
        return list;
    }
}
