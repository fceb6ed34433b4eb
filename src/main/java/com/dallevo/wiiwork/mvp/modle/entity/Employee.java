/*
 * A serializable person record with many string fields: several ids, name and face, account data,
 * personal details, department, role and level names, and employment dates. Most fields have both
 * accessors, but some are read-only, and password, state and token are write-only. Several values
 * appear twice, raw and as a _format variant, or as an id next to a name, and nothing here keeps
 * such pairs in step. Company, ClueSimilar and FavortItem embed Employee objects, so changing its
 * fields changes their serialized form too.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 员工
 */
public class Employee implements Serializable {
    /**
     * id and uid are separate fields with separate setters; the three-argument constructor fills
     * uid but not id.
     */
    private String id;
    private String uid;
    private String cid;
    private String did;
    private String rid;
    /**
     * lid has only a getter, so it stays null unless filled directly, as Java deserialization
     * does.
     */
    private String lid;
    private String name;
    private String face;
    private String account;
    /**
     * It is not marked transient and has no getter; a value set here is still written whenever the
     * Employee is serialized.
     */
    private String password;
    /**
     * phone has only a getter, so it cannot be changed through this class.
     */
    private String phone;
    private String sex;
    /**
     * birthday is read-only while birthday_format can be set, so the two can disagree after
     * setBirthday_format.
     */
    private String birthday;
    private String birthday_format;
    private String education;
    private String major;
    private String email;
    private String identity;
    private String nation;
    private String native_place;
    private String home_address;
    private String graduate_format;
    private String autograph;
    /**
     * department can be set, but dname is read-only; setting department does not change what
     * getDname returns.
     */
    private String department;
    private String dname;
    private String rname;
    private String role_name;
    private String lname;
    private String lcode;
    /**
     * levelid, userlevel_name and userlevel_code each have their own setter, while lname and lcode
     * are read-only; nothing links these groups.
     */
    private String levelid;
    private String userlevel_name;
    private String userlevel_code;
    /**
     * Held as a String, not a boolean, so callers must compare its text; its getter is named
     * getIsPrincipal.
     */
    private String isPrincipal;
    /**
     * starttime, regulartime and their _format copies are all read-only here, filled only from
     * outside.
     */
    private String starttime;
    private String starttime_format;
    private String regulartime;
    private String regulartime_format;
    /**
     * state can be set but is never read back through this class.
     */
    private String state;
    /**
     * Like password, it has no getter and no transient marker, so it goes with serialized copies.
     */
    private String token;

    public Employee() {
    }

    /**
     * Fills only uid, name and face; every other field, including id, stays null.
     */
    public Employee(String uid, String name, String face) {
        this.uid = uid;
        this.name = name;
        this.face = face;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getLid() {
        return lid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthday_format() {
        return birthday_format;
    }

    public void setBirthday_format(String birthday_format) {
        this.birthday_format = birthday_format;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public String getHome_address() {
        return home_address;
    }

    public void setHome_address(String home_address) {
        this.home_address = home_address;
    }

    public String getGraduate_format() {
        return graduate_format;
    }

    public void setGraduate_format(String graduate_format) {
        this.graduate_format = graduate_format;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDname() {
        return dname;
    }

    public String getRname() {
        return rname;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getLname() {
        return lname;
    }

    public String getLcode() {
        return lcode;
    }

    public String getLevelid() {
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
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

    public String getIsPrincipal() {
        return isPrincipal;
    }

    public void setIsPrincipal(String isPrincipal) {
        this.isPrincipal = isPrincipal;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStarttime_format() {
        return starttime_format;
    }

    public String getRegulartime() {
        return regulartime;
    }

    public String getRegulartime_format() {
        return regulartime_format;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
