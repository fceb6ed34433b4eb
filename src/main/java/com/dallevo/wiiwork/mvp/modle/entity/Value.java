package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 产品属性值
 */
public class Value implements Serializable {
}
