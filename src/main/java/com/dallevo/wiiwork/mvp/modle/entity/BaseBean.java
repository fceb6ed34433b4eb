package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 类描述：JavaBean的基类
 */
public class BaseBean implements Serializable {
    /**
     * 用于本地序列化比较Bean
     */
    private static final long serialVersionUID = 1L;
}
