/*
 * Plain holder for one album: its name, image count and image items.
 */
package com.dallevo.wiiwork.utils;

import java.util.List;

/**
 * 相册选择 bucket， 包含的ImageItem
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
