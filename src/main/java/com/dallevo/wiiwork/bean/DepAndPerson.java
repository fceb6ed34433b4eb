/*
 * Serializable holder of dids, explain and uids strings, the same three fields Decompose carries,
 * with plain getters and setters and no defaults.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

/**
 * 部门及人员集合
 */
public class DepAndPerson implements Serializable{
	private String dids;

	private String explain;

	private String uids;

	public String getDids() {
		return dids;
	}

	public void setDids(String dids) {
		this.dids = dids;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getUids() {
		return uids;
	}

	public void setUids(String uids) {
		this.uids = uids;
	}
}
