/*
 * Serializable holder of three strings, dids, uids and explain; it declares no serialVersionUID,
 * so Java derives one from the class shape and any field change alters it.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Decompose implements Serializable {

	private String dids;
	private String uids;
	/**
	 * 职位解析成文字
	 */
	private String explain;

	public String getDids() {
		return dids;
	}

	public void setDids(String dids) {
		this.dids = dids;
	}

	public String getUids() {
		return uids;
	}

	public void setUids(String uids) {
		this.uids = uids;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

}
