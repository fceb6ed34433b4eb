package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 接口授权信息
 */
public class AppInfo implements Serializable {
}
