/*
 * Holds one comment: its id, the author's uid, name and face, the content, creation time, a cname,
 * and the uid and comment id it replies to. Every field has a setter. replycid is the only field
 * without a getter, so nothing in this class reads it back.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 评论
 */
public class PingLunNew implements Serializable {
    private String id;
    private String uid;
    private String name;
    private String face;
    private String content;
    private String ctime;
    private String cname;
    /**
     * replyuid and replycid stay null unless they are set, so a plain comment carries no reply
     * target.
     */
    private String replyuid;
    private String replycid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * ctime is kept as the string it was set to; no date parsing happens here.
     */
    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getReplyuid() {
        return replyuid;
    }

    public void setReplyuid(String replyuid) {
        this.replyuid = replyuid;
    }

    public void setReplycid(String replycid) {
        this.replycid = replycid;
    }
}
