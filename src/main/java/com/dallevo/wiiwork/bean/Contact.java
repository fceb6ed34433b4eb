/*
 * Holds one contact as read from JSON by Gson or carried through Java serialization. Phone numbers
 * arrive as comma-joined text: phoneString is bound to the JSON key phone, and tel holds a second
 * set. The transient lists phone and telephone are built lazily from those strings on the first
 * get and then reused. Because they are transient, neither Gson nor Java serialization writes
 * them. tempphone and temptelephone are ordinary serialized lists that the split logic never
 * touches.
 */
package com.dallevo.wiiwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Contact implements Serializable {

	private String id;
	/**
	 * 名字
	 */
	private String name;
	private String sort;
	@SerializedName("phone")
	private String phoneString;
	/**
	 * Caches the result of getPhone; stays null until the first call finds phoneString set.
	 */
	private transient List<String> phone;
	private transient List<String> telephone;
	private String tim;
	private String tel;
	private String post;
	private String company;
	private String cusid;
	private String cusbusid;

	private List<String> tempphone;
	private List<String> temptelephone;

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
		// Splits only when no list is cached, so a later setPhoneString does not refresh it;
		// setPhone(null) makes the next call split again. Example: "111,222" gives [111, 222].
		// String.split drops trailing empty parts, so "111," gives [111].
		if (phone == null && phoneString != null) {
			String[] pho = phoneString.split(",");
			phone = new ArrayList<>();
			for (int i = 0; i < pho.length; i++) {
				phone.add(pho[i]);
			}
		}
		return phone;
	}

	public void setPhone(List<String> phone) {
		this.phone = phone;
	}

	public List<String> getTelephone() {
		// Same lazy split as getPhone but taken from tel; returns null when both telephone and tel
		// are null.
		if (telephone == null && tel != null) {
			String[] pho = tel.split(",");
			telephone = new ArrayList<>();
			for (int i = 0; i < pho.length; i++) {
				telephone.add(pho[i]);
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
