/*
 * Public mutable url, ints w and h, and an isCompressed flag starting false.
 */
package com.dallevo.wiiwork.bean;

public class PhotoInfo {
	public String url;
	public int w;
	public int h;
	public boolean isCompressed=false;//是否完成压缩
}
