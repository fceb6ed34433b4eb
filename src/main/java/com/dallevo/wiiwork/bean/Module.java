/*
 * Persistable record whose fields each map through an xUtils Column annotation to the column named
 * the same. Every field has a getter and a setter, so rows can be built or edited in code before
 * saving.
 */
package com.dallevo.wiiwork.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * An application module of the earlier home grid, stored by xUtils in table Module. image is the
 * id of the icon string resource.
 */
@Table(name = "Module")
public class Module implements Serializable {

    /**
     * The id is a String key marked with isId, so this value identifies the row.
     */
    @Column(isId = true, name = "id")
    private String id;

    @Column(name = "name")
    private String name;

    @Column(name = "describe")
    private String describe;

    @Column(name = "action")
    private String action;

    /**
     * The image is the only int column. The rest are text.
     */
    @Column(name = "image")
    private int image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
