/*
 * Person record holding name, contact details, department name, role, level, face image and
 * several id strings. Most identity and display fields have setters, so instances can be built in
 * code as well as filled by reflection or Java deserialization. Every id is a String, including
 * uid, which Customer holds as a long.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Employee implements Serializable {
    private String name;
    /**
     * The autograph, phone and account fields have only getters, so they stay null for an Employee
     * built in code.
     */
    private String autograph;
    private String phone;
    private String account;
    private String dep_name;
    private String role;
    /**
     * The level name and level code have independent setters. Nothing here keeps the two in step.
     */
    private String userlevel_name;
    private String userlevel_code;
    private String face;
    /**
     * The cid has no setter, unlike did, uid and rid.
     */
    private String cid;
    private String did;
    private String uid;
    private String rid;
    /**
     * This flag is a String, not a boolean, so any test on it is a string comparison.
     */
    private String isPrincipal;
    private String levelid;
    /**
     * The id is getter-only and is separate from uid.
     */
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getPhone() {
        return phone;
    }

    public String getAccount() {
        return account;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUserlevel_name() {
        return userlevel_name;
    }

    public void setUserlevel_name(String userlevel_name) {
        this.userlevel_name = userlevel_name;
    }

    public String getUserlevel_code() {
        return userlevel_code;
    }

    public void setUserlevel_code(String userlevel_code) {
        this.userlevel_code = userlevel_code;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getCid() {
        return cid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getIsPrincipal() {
        return isPrincipal;
    }

    public void setIsPrincipal(String isPrincipal) {
        this.isPrincipal = isPrincipal;
    }

    public String getLevelid() {
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public String getId() {
        return id;
    }
}
