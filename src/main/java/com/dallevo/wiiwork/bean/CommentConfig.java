/*
 * Public string fields with no accessors, so callers read and write them directly.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class CommentConfig implements Serializable {
    public String rid;
    public String commentType;
    public String Type;
    public String commentid;
    public String replyUser;
    public String circlePosition;

}
