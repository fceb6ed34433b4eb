package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 同事圈动态
 */
public class CircleItem implements Serializable {
    private String id;
    private String type;
    private String content;
    private String createTime;
    private String linkImg;
    private String linkTitle;
    private Employee user;
    private List<PhotoInfo> photos;
    private List<FavortItem> favorters;
    private List<CommentItem> comments;
    private boolean expand;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLinkImg() {
        return linkImg;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public Employee getUser() {
        return user;
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }

    public List<FavortItem> getFavorters() {
        return favorters;
    }

    public List<CommentItem> getComments() {
        return comments;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean hasFavort() {
        return favorters != null && favorters.size() > 0;
    }

    public boolean hasComment() {
        return comments != null && comments.size() > 0;
    }

    /**
     * The id of the like that the given user gave to this post, or "" when that user has not liked it.
     */
    public String getCurUserFavortId(String curUserId) {
        if (curUserId != null && hasFavort()) {
            for (FavortItem item : favorters) {
                if (item.getUser() != null && curUserId.equals(item.getUser().getUid())) {
                    return item.getId();
                }
            }
        }
        return "";
    }
}
