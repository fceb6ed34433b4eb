/*
 * Serializable contact whose mobile and landline numbers arrive as comma-joined strings and are
 * split into lists only when first read. phoneString takes the JSON key "phone". The transient
 * phone and telephone lists are left out of serialization and rebuilt when needed. tempphone and
 * temptelephone are separate plain lists that only their setters fill.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 */
public class Contact implements Serializable {
    private String company;
    private String sort;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public List<String> getTempphone() {
        return tempphone;
    }

    public void setTempphone(List<String> tempphone) {
        this.tempphone = tempphone;
    }

    public List<String> getTemptelephone() {
        return temptelephone;
    }

    public void setTemptelephone(List<String> temptelephone) {
        this.temptelephone = temptelephone;
    }

    private String id;// 联系人ID
    private String name;// 联系人名称
    private List<String> tempphone;// 联系人手机

    private List<String> temptelephone;// 联系人电话
    private String cusid;
    private String cusbusid;

    /**
     * Gson maps the JSON key phone onto this string, which leaves the name phone free for the
     * transient list.
     */
    @SerializedName(value = "phone")
    private String phoneString;// 联系人手机

    private String tel;// 联系人电话
    private String tim;

    private transient List<String> phone;// 联系人手机

    private transient List<String> telephone;// 联系人电话

    private String post;

    public String getCusid() {
        return cusid;
    }

    public void setCusid(String cusid) {
        this.cusid = cusid;
    }

    public String getCusbusid() {
        return cusbusid;
    }

    public void setCusbusid(String cusbusid) {
        this.cusbusid = cusbusid;
    }


    public String getPhoneString() {
        return phoneString;
    }

    public void setPhoneString(String phoneString) {
        this.phoneString = phoneString;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTim() {
        return tim;
    }

    public void setTim(String tim) {
        this.tim = tim;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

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

    public List<String> getPhone() {
        // Builds the list only while it is still null and phoneString is set. "138,139" gives
        // ["138","139"], and split drops trailing empty parts, so "138," gives ["138"]. Once
        // built, the list is not refreshed when phoneString changes, and it stays null if both
        // fields are null.
        if (phone == null && phoneString != null) {
            String[] ss = phoneString.split(",");
            phone = new ArrayList<>();
            for (int i = 0; i < ss.length; i++) {
                this.phone.add(ss[i]);
            }
        }
        return phone;
    }

    /**
     * Does not update phoneString, so the string and the list can disagree.
     */
    public void setPhone(List<String> phone) {
        this.phone = phone;
    }

    public List<String> getTelephone() {
        // Splits tel and keeps the result the same way getPhone does.
        if (telephone == null && tel != null) {
            String[] ss = tel.split(",");
            telephone = new ArrayList<>();
            for (int i = 0; i < ss.length; i++) {
                this.telephone.add(ss[i]);
            }
        }
        return telephone;
    }

    public void setTelephone(List<String> telephone) {
        this.telephone = telephone;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }
}
