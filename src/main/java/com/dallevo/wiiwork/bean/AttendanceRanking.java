/*
 * Holds one user's attendance figures as text: ids, two counts, name, face, department and four
 * time values. Every field is a String with no default, so each getter returns null until its
 * setter has run. Numeric values such as the counts must be parsed before arithmetic or sorting.
 * The class is not Serializable, so it cannot be passed where a Serializable is required.
 */
package com.dallevo.wiiwork.bean;

public class AttendanceRanking {
	private String id;
	private String uids;
	/**
	 * Text like uids, kept as set with no splitting or checking done here.
	 */
	private String down_uids;
	/**
	 * 人脸考勤次数
	 */
	private String count;
	/**
	 * 允许考勤次数
	 */
	private String down_count;
	private String user_name;
	private String user_face;
	private String department_name;
	/**
	 * clocktime, earlytime, latetime and timelen are stored exactly as set; no time format is
	 * parsed or checked.
	 */
	private String clocktime;
	private String earlytime;
	private String latetime;
	private String timelen;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUids() {
		return uids;
	}

	public void setUids(String uids) {
		this.uids = uids;
	}

	public String getDown_uids() {
		return down_uids;
	}

	public void setDown_uids(String down_uids) {
		this.down_uids = down_uids;
	}

	/**
	 * Returns text, so parse before comparing: as strings "10" sorts before "9".
	 */
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Also text; parse it like count before comparing the two values.
	 */
	public String getDown_count() {
		return down_count;
	}

	public void setDown_count(String down_count) {
		this.down_count = down_count;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_face() {
		return user_face;
	}

	public void setUser_face(String user_face) {
		this.user_face = user_face;
	}

	public String getDepartment_name() {
		return department_name;
	}

	public void setDepartment_name(String department_name) {
		this.department_name = department_name;
	}

	public String getClocktime() {
		return clocktime;
	}

	public void setClocktime(String clocktime) {
		this.clocktime = clocktime;
	}

	public String getEarlytime() {
		return earlytime;
	}

	public void setEarlytime(String earlytime) {
		this.earlytime = earlytime;
	}

	public String getLatetime() {
		return latetime;
	}

	public void setLatetime(String latetime) {
		this.latetime = latetime;
	}

	public String getTimelen() {
		return timelen;
	}

	public void setTimelen(String timelen) {
		this.timelen = timelen;
	}


}
