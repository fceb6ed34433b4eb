/*
 * Holds one person's birthday-wish page: their name, face and cake count, plus the list of wishes
 * left for them. Each wish is a nested WisheComment, which, unlike the outer class, has setters,
 * so a wish can be built or changed in code and not only read.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 生日祝福
 */
public class ResponWishBean implements Serializable {
    private String name;
    private String face;
    /**
     * The total is text here, while each WisheComment holds its own cake as an int; nothing in
     * this class adds them up, so the two can differ.
     */
    private String cake_num;
    private List<WisheComment> wishes;

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getCake_num() {
        return cake_num;
    }

    public List<WisheComment> getWishes() {
        return wishes;
    }

    /**
     * 一条祝福
     */
    public static class WisheComment implements Serializable {
        private String name;
        /**
         * An int that reads 0 when never set, unlike the string fields, which stay null.
         */
        private int cake;
        private String id;
        private String content;
        private String ctime;
        private String face;
        private String uid;
        /**
         * replycid and replyuid are kept independently; setting one leaves the other as it was.
         */
        private String replycid;
        private String replyuid;
        private String cname;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCake() {
            return cake;
        }

        public void setCake(int cake) {
            this.cake = cake;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setReplycid(String replycid) {
            this.replycid = replycid;
        }

        public String getReplyuid() {
            return replyuid;
        }

        public void setReplyuid(String replyuid) {
            this.replyuid = replyuid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }
    }
}
