/*
 * Plain mutable pair of a customType string and a descripte string; neither setter checks for null
 * or empty input.
 */
package com.dallevo.wiiwork.bean;

public class CustomeTitle {
	/**
	 * 客户类
	 */
	private String customType;
	/**
	 * 客户描述
	 */
	private String descripte;
	
	
	public String getCustomType() {
		return customType;
	}
	public void setCustomType(String customType) {
		this.customType = customType;
	}
	public String getDescripte() {
		return descripte;
	}
	public void setDescripte(String descripte) {
		this.descripte = descripte;
	}
	
	
}
