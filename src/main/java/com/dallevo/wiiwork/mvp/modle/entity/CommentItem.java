/*
 * Serializable comment that stores raw author and reply-target fields and builds Employee objects
 * from them the first time they are read. getUser and getToReplyUser each build their Employee
 * once and keep it, so later changes to uid, name, replyuid or cname do not reach an Employee that
 * already exists.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import android.util.Log;

import java.io.Serializable;

/**
 * 普通评论
 */
public class CommentItem implements Serializable {
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;
    private String content;
    private Employee user;
    //回复谁
    private Employee toReplyUser;
    private String uid;
    private String replyuid;
    private String cname;
    private String replycid;
    private String ctime;
    private String name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Employee getUser() {
        if (user == null) {
            user = new Employee();
            // A missing uid is replaced by a fixed placeholder and an error is logged. The
            // placeholder is written back to the uid field, so getUid returns it from then on.
            if (uid == null) {
                uid = "1000000000000";
                Log.e("日志", "注意UID非法");
            }
            user.setUid(uid);
            user.setName(name);
        }
        return user;

    }

    /**
     * Passing null here makes the next getUser build a new Employee from the current uid and name.
     */
    public void setUser(Employee user) {
        this.user = user;
    }

    public Employee getToReplyUser() {
        if (toReplyUser == null) {
            // Unlike getUser there is no null check: a null replyuid or cname is copied into the
            // Employee as is.
            toReplyUser = new Employee();
            toReplyUser.setUid(replyuid);
            toReplyUser.setName(cname);
        }
        return toReplyUser;
    }

    public void setToReplyUser(Employee toReplyUser) {
        this.toReplyUser = toReplyUser;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getReplyuid() {
        return replyuid;
    }

    public void setReplyuid(String replyuid) {
        this.replyuid = replyuid;
    }

    public String getReplycid() {
        return replycid;
    }

    public void setReplycid(String replycid) {
        this.replycid = replycid;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
