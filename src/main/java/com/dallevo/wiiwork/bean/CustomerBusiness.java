/*
 * Read-only record linking a business entry to a company, with contact and Employee lists
 * attached. Only getters exist, so fields are filled through reflection or Java deserialization,
 * and a list left unfilled stays null.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerBusiness implements Serializable {
    private String id;
    private String business;
    private String company;
    private List<Contact> contacts;
    private String cusid;
    private String bid;
    private String state;
    /**
     * The uid is a String here, unlike the long uid in Customer.
     */
    private String uid;
    /**
     * Holds Employee objects, not id strings.
     */
    private List<Employee> follows;

    public String getId() {
        return id;
    }

    public String getBusiness() {
        return business;
    }

    public String getCompany() {
        return company;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public String getCusid() {
        return cusid;
    }

    public String getBid() {
        return bid;
    }

    public String getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public List<Employee> getFollows() {
        return follows;
    }
}
