/*
 * A customer tag or category node that can nest. children holds sub-tags of the same type, so a
 * tag list forms a tree whose depth this class does not limit. Every field has a setter.
 * checkStates and itemId start at false and 0 for use by a selection list.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客户自定义标签/分类
 */
public class AttrTags implements Serializable {
    private String id;
    private String title;
    private String cid;
    private String parentid;
    /**
     * Kept as text, so sorting by this string would put "10" before "9".
     */
    private String sort;
    /**
     * Has a setter but no getter here.
     */
    private String del;
    /**
     * Null until set. A leaf may hold either null or an empty list, so code walking the tree must
     * handle both.
     */
    private List<AttrTags> children;
    /**
     * A boxed Boolean that starts false on each new node; it is independent of the parent's and
     * the children's flags.
     */
    private Boolean checkStates = false;
    private int itemId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public List<AttrTags> getChildren() {
        return children;
    }

    public void setChildren(List<AttrTags> children) {
        this.children = children;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
