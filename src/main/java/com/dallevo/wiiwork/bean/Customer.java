/*
 * Read-only record of a customer: company, address, coordinate and distance as strings, plus lists
 * of CustomerBusiness entries, Contact objects and nearby Customer objects. Every field has only a
 * getter, so values can come only from reflection or Java deserialization. Nothing in the class
 * sets the lists, so each one may be null.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class Customer implements Serializable {
    private String company;
    private String id;
    private String address;
    private List<CustomerBusiness> alreadyFinish;
    private List<CustomerBusiness> mySalesChance;
    /**
     * Holds more Customer objects, so one customer can nest others and serializing it carries the
     * whole nested graph.
     */
    private List<Customer> nearbyCustomer;
    private List<Contact> contacts;
    private String coordinate;
    /**
     * The distance is kept as a String, so it has to be parsed before sorting or comparing by
     * number.
     */
    private String distance;
    /**
     * The uid is a long here but a String in CustomerBusiness and Employee, so matching across
     * them needs a conversion.
     */
    private long uid;
    private String cusstatename;
    private String industry;
    private String cusstate;

    public String getCompany() {
        return company;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public List<CustomerBusiness> getAlreadyFinish() {
        return alreadyFinish;
    }

    public List<CustomerBusiness> getMySalesChance() {
        return mySalesChance;
    }

    public List<Customer> getNearbyCustomer() {
        return nearbyCustomer;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getDistance() {
        return distance;
    }

    public long getUid() {
        return uid;
    }

    public String getCusstatename() {
        return cusstatename;
    }

    public String getIndustry() {
        return industry;
    }

    public String getCusstate() {
        return cusstate;
    }
}
