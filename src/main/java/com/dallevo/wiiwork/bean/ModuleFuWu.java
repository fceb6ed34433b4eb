/*
 * Serializable holder of a module's name, state, useState, cotact and zengzhi values, all Strings
 * with no defaults.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

/**
 * 模块服务类
 */
public class ModuleFuWu implements Serializable {
	/**
	 * 名字
	 */
	private String name;
	/**
	 * Separate from useState; the two are set and read independently and nothing links them.
	 */
	private String state;
	/**
	 * 使用状态
	 */
	private String useState;
	private String cotact;
	/**
	 * 增值服务
	 */
	private String zengzhi;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUseState() {
		return useState;
	}

	public void setUseState(String useState) {
		this.useState = useState;
	}

	public String getCotact() {
		return cotact;
	}

	public void setCotact(String cotact) {
		this.cotact = cotact;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZengzhi() {
		return zengzhi;
	}

	public void setZengzhi(String zengzhi) {
		this.zengzhi = zengzhi;
	}

}
