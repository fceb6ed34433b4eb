/*
 * Carries an article and can be stored as a row. Each field maps to a @Column whose name is given
 * explicitly, so renaming a Java field keeps the stored column name.
 */
package com.dallevo.wiiwork.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/** An assistant article, also stored by xUtils in table Article. */
@Table(name = "Article")
public class Article implements Serializable {
    /**
     * isId marks id as the table's key column, so two articles with the same id share one key.
     */
    @Column(isId = true, name = "id")
    private String id;
    @Column(name = "type")
    private String type;
    @Column(name = "des")
    private String des;
    @Column(name = "images")
    private String images;
    @Column(name = "cid")
    private String cid;
    @Column(name = "publishtime")
    private String publishtime;
    /**
     * receivetime is the only numeric column and is stored as a long, while publishtime stays text
     * as given.
     */
    @Column(name = "receivetime")
    private long receivetime;
    @Column(name = "title")
    private String title;
    @Column(name = "uid")
    private String uid;
    /**
     * url, like the other text columns, is stored exactly as set.
     */
    @Column(name = "url")
    private String url;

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public long getReceivetime() {
        return receivetime;
    }

    public void setReceivetime(long receivetime) {
        this.receivetime = receivetime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
