package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 缺卡统计
 */
public class ResponDayLeakBean implements Serializable {
}
