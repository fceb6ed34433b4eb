/*
 * Setter-only comment entry holding an id, text, the author as an Employee and a reply target.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class CommentItem implements Serializable {
    private String id;
    private String content;
    private Employee user;
    private String toReplyUser;

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser(Employee user) {
        this.user = user;
    }

    public void setToReplyUser(String toReplyUser) {
        this.toReplyUser = toReplyUser;
    }
}
