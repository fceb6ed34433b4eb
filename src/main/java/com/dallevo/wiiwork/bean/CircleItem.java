/*
 * Holds one circle post: the time, text, photos, a type, the author as an Employee, favorters, an
 * id and comments. Only createTime, content and photos can be read back here; the other fields
 * have setters only.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class CircleItem implements Serializable {
    private String createTime;
    private String content;
    /**
     * Photos are kept as a list of PhotoInfo, unlike CircleItemServer, which holds its images as a
     * single string.
     */
    private List<PhotoInfo> photos;
    private String type;
    private Employee user;
    private List<FavortItem> favorters;
    private String id;
    private String comments;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoInfo> photos) {
        this.photos = photos;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(Employee user) {
        this.user = user;
    }

    public void setFavorters(List<FavortItem> favorters) {
        this.favorters = favorters;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
