/*
 * A colleague-circle post: its id, type, text and time, an optional link image and title, the
 * author, photos, likes and comments, plus an expand flag. hasFavort and hasComment treat a null
 * list the same as an empty one. getCurUserFavortId builds on hasFavort and scans favorters for
 * the given user's like.
 */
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
    /**
     * Uses Employee for the author, the same type whose getUid() identifies likers.
     */
    private Employee user;
    private List<PhotoInfo> photos;
    private List<FavortItem> favorters;
    private List<CommentItem> comments;
    /**
     * Defaults to false, and setExpand is its only writer here.
     */
    private boolean expand;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setUser(Employee user) {
        this.user = user;
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoInfo> photos) {
        this.photos = photos;
    }

    public List<FavortItem> getFavorters() {
        return favorters;
    }

    public void setFavorters(List<FavortItem> favorters) {
        this.favorters = favorters;
    }

    public List<CommentItem> getComments() {
        return comments;
    }

    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean hasFavort() {
        // Null-safe: both a null list and an empty list give false.
        return favorters != null && favorters.size() > 0;
    }

    public boolean hasComment() {
        return comments != null && comments.size() > 0;
    }

    /**
     * The id of the like that the given user gave to this post, or "" when that user has not liked it.
     */
    public String getCurUserFavortId(String curUserId) {
        // A null curUserId skips the scan and returns "", and so does a null or empty favorters
        // list.
        if (curUserId != null && hasFavort()) {
            for (FavortItem item : favorters) {
                // Likes with no user are skipped. The first match wins, so if one user has two
                // likes, the earlier one's id is returned.
                if (item.getUser() != null && curUserId.equals(item.getUser().getUid())) {
                    return item.getId();
                }
            }
        }
        // Returns an empty string rather than null, so callers can test isEmpty() without a null
        // check.
        return "";
    }
}
