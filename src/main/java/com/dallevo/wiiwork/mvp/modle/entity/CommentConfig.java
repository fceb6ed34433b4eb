/*
 * Mutable carrier for a comment action: its type, the circle and comment positions, the user being
 * replied to, and the reply and comment ids. toString prints the positions, the type and the reply
 * user.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

public class CommentConfig {
    public Type commentType;
    public int circlePosition;
    public int commentPosition;
    public Employee replyUser;//评论+回复
    public String rid;//回复ID
    public String commentid;

    public enum Type {
        PUBLIC("public"), REPLY("reply");

        private String value;

        Type(String value) {
            this.value = value;
        }
    }

    @Override
    public String toString() {
        // A null replyUser prints as empty text instead of "null".
        String replyUserStr = replyUser == null ? "" : replyUser.toString();
        return "circlePosition = " + circlePosition + "; commentPosition = " + commentPosition + "; commentType ＝ " + commentType + "; replyUser = " + replyUserStr;
    }
}
