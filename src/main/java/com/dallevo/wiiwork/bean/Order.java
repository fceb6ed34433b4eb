/*
 * Read-only order record: company, price, contract and order codes, contract dates, ids and
 * contact details, plus a single Payment and three Payment lists. Only getters exist, so values
 * come from reflection or Java deserialization, and unfilled lists stay null. Getters hand back
 * the stored list references, so changes made through them alter this Order.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    private String companyName;
    /**
     * The price is a double here but a String in Payment, so summing payments against it needs
     * parsing.
     */
    private double price;
    private String cusbusname;
    private String id;
    /**
     * A single Payment held next to the lists paylist, payagreement and payrecord. Nothing here
     * links it to any of them.
     */
    private Payment pay;
    private String username;
    /**
     * The fewtimes value is a String here but an int in Payment.
     */
    private String fewtimes;
    private String contractcode;
    private List<Payment> paylist;
    private String nexttime;
    /**
     * The state is an int with no setter.
     */
    private int state;
    private String cid;
    private String busid;
    private String cusbusid;
    private String cusid;
    /**
     * The contract start and end times are Strings, so ordering or date checks need parsing first.
     */
    private String contractstarttime;
    private String contractendtime;
    private String needs;
    private List<Payment> payagreement;
    private String uid;
    private List<Payment> payrecord;
    private String ordercode;
    private String name;
    private String contact;
    private String phone;

    public String getCompanyName() {
        return companyName;
    }

    public double getPrice() {
        return price;
    }

    public String getCusbusname() {
        return cusbusname;
    }

    public String getId() {
        return id;
    }

    public Payment getPay() {
        return pay;
    }

    public String getUsername() {
        return username;
    }

    public String getFewtimes() {
        return fewtimes;
    }

    public String getContractcode() {
        return contractcode;
    }

    public List<Payment> getPaylist() {
        return paylist;
    }

    public String getNexttime() {
        return nexttime;
    }

    public int getState() {
        return state;
    }

    public String getCid() {
        return cid;
    }

    public String getBusid() {
        return busid;
    }

    public String getCusbusid() {
        return cusbusid;
    }

    public String getCusid() {
        return cusid;
    }

    public String getContractstarttime() {
        return contractstarttime;
    }

    public String getContractendtime() {
        return contractendtime;
    }

    public String getNeeds() {
        return needs;
    }

    public List<Payment> getPayagreement() {
        return payagreement;
    }

    public String getUid() {
        return uid;
    }

    public List<Payment> getPayrecord() {
        return payrecord;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }
}
