/*
 * Customer subtype for similar customers. It adds a same-state string, a follower string and a
 * list of linked contacts held as Employee objects.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 相似客户的客户状态
 */
public class CustomerSimilar extends Customer implements Serializable {
    private String same;// 相同状态

    private String follows;// 跟进人
    /**
     * Kept by reference: the getter returns the same list the setter received.
     */
    private List<Employee> contact;//关联联系人

    public String getSame() {
        return same;
    }

    public void setSame(String same) {
        this.same = same;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public List<Employee> getContact() {
        return contact;
    }

    public void setContact(List<Employee> contact) {
        this.contact = contact;
    }
}
