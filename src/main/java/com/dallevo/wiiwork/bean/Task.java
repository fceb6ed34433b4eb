/*
 * Holds a task record as read-only values: every field is private, only getters are declared, and
 * nothing in the class assigns a field. A Task therefore carries whatever state it was given from
 * outside, such as by Java deserialization. Times like starttime and endtime are plain Strings, so
 * callers must parse them themselves.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class Task implements Serializable {
    private String title;
    private String shoulder;
    private String endtime;
    private String id;
    private String type;
    private String cusid;
    private String cusbusid;
    private String oid;
    private String state;
    private String uid;
    private String shid;
    /**
     * Nested record. Java serialization of a Task fails with NotSerializableException if this is
     * non-null and Order is not Serializable.
     */
    private Order ordersInfo;
    private String company;
    private String info;
    private String starttime;
    private String images;
    /**
     * Nothing here initializes this list, so it may be null and callers iterating it must check.
     */
    private List<Employee> participant;
    private String partid;

    public String getTitle() {
        return title;
    }

    public String getShoulder() {
        return shoulder;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCusid() {
        return cusid;
    }

    public String getCusbusid() {
        return cusbusid;
    }

    public String getOid() {
        return oid;
    }

    public String getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public String getShid() {
        return shid;
    }

    public Order getOrdersInfo() {
        return ordersInfo;
    }

    public String getCompany() {
        return company;
    }

    public String getInfo() {
        return info;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getImages() {
        return images;
    }

    public List<Employee> getParticipant() {
        return participant;
    }

    public String getPartid() {
        return partid;
    }
}
