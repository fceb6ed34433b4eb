package com.dallevo.wiiwork.bean;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * Wraps a Baidu map PoiInfo with a selection flag; not Serializable.
 */
public class PoiInfoPackage {
	private PoiInfo poiInfo;
	//比较位置时使用
	private Boolean Checked=false;

	/**
	 * @return the poiInfo
	 */
	public PoiInfo getPoiInfo() {
		return poiInfo;
	}

	/**
	 * @param poiInfo the poiInfo to set
	 */
	public void setPoiInfo(PoiInfo poiInfo) {
		this.poiInfo = poiInfo;
	}

	/**
	 * @return the checked
	 */
	public Boolean getChecked() {
		// Returns a Boolean that starts false but may be set to null.
		return Checked;
	}

	/**
	 * @param checked the checked to set
	 */
	public void setChecked(Boolean checked) {
		Checked = checked;
	}

	

}
