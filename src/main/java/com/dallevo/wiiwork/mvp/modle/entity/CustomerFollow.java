/*
 * A serializable follow-up entry linking a user, a customer or clue, text content, an address and
 * media. customer, content, address, images, videos and support_num can be set; the ids, names,
 * type, business, ctime and comment_num are read-only, so they stay null unless filled directly,
 * as Java deserialization does.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 客户跟进记录
 */
public class CustomerFollow implements Serializable {
    private String id;
    private String fid;
    private String uid;
    private String name;
    private String face;
    private String type;
    /**
     * cus_id and clue_id are both present; nothing here requires exactly one of them to be set.
     */
    private String cus_id;
    private String clue_id;
    private String customer;
    private String content;
    private String address;
    private String business;
    /**
     * images and videos are each one String; this class neither parses nor checks their content.
     */
    private String images;
    private String videos;
    private String ctime;
    private String support_num;
    private String comment_num;

    public String getId() {
        return id;
    }

    public String getFid() {
        return fid;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getType() {
        return type;
    }

    public String getCus_id() {
        return cus_id;
    }

    public String getClue_id() {
        return clue_id;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusiness() {
        return business;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getCtime() {
        return ctime;
    }

    public String getSupport_num() {
        return support_num;
    }

    /**
     * Counts are strings, so raising one means parsing and re-formatting, for example "3" parsed
     * to 3, plus 1, stored as "4"; null or non-numeric text must be handled first.
     */
    public void setSupport_num(String support_num) {
        this.support_num = support_num;
    }

    public String getComment_num() {
        return comment_num;
    }
}
