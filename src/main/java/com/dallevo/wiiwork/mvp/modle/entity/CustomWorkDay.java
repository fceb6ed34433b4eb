package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 自定义工作日
 */
public class CustomWorkDay implements Serializable {
}
