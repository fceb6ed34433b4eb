package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 排序项
 */
public class SortEntity implements Serializable {
}
