/*
 * Holds one entry of a two-level code tree: a code and a name for level 1 and for level 2, a full
 * code, two descriptions and a time. Every value is a String kept as given, with no parsing.
 * checkStates is the only field with a default.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Industry implements Serializable{
	/**
	 * Named ID in capitals, so its accessors are getID and setID, not getId.
	 */
	private String ID;
	private String level1code;
	private String level1;
	private String level2code;
	private String level2;
	private String fullcode;
	private String fulldescription;
	private String description;
	private String time;
	/**
	 * Starts false, but as a boxed Boolean it can be set to null, and unboxing a null in an if
	 * test throws NullPointerException.
	 */
	private Boolean checkStates=false;

	/**
	 * @return the checkStates
	 */
	public Boolean getCheckStates() {
		return checkStates;
	}

	/**
	 * Accepts null; pass Boolean.FALSE rather than null to keep getCheckStates safe to unbox.
	 */
	public void setCheckStates(Boolean checkStates) {
		this.checkStates = checkStates;
	}

	/**
	 * 获取ID
	 */
	public String getID() {
		return ID;
	}

	/**
	 * 设置ID
	 */
	public void setID(String ID) {
		this.ID = ID;
	}

	/**
	 * 获取一级code
	 */
	public String getLevel1code() {
		return level1code;
	}

	/**
	 * 设置一级code
	 */
	public void setLevel1code(String level1code) {
		this.level1code = level1code;
	}

	/**
	 * 获取一级
	 */
	public String getLevel1() {
		return level1;
	}

	/**
	 * 设置一级
	 */
	public void setLevel1(String level1) {
		this.level1 = level1;
	}

	/**
	 * 获取二级code
	 */
	public String getLevel2code() {
		return level2code;
	}

	/**
	 * 设置二级code
	 */
	public void setLevel2code(String level2code) {
		this.level2code = level2code;
	}

	/**
	 * 获取二级
	 */
	public String getLevel2() {
		return level2;
	}

	/**
	 * 设置二级
	 */
	public void setLevel2(String level2) {
		this.level2 = level2;
	}

	/**
	 * 获取FULL code
	 */
	public String getFullcode() {
		return fullcode;
	}

	/**
	 * 设置 FULL code
	 */
	public void setFullcode(String fullcode) {
		this.fullcode = fullcode;
	}

	/**
	 * 获取 full
	 */
	public String getFulldescription() {
		return fulldescription;
	}

	/**
	 * 设置full
	 */
	public void setFulldescription(String fulldescription) {
		this.fulldescription = fulldescription;
	}

	/**
	 * 获取描述
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 设置描述
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 获取时间
	 */
	public String getTime() {
		return time;
	}

	/**
	 * 设置时间
	 */
	public void setTime(String time) {
		this.time = time;
	}
}
