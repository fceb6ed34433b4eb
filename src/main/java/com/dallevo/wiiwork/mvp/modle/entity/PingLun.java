package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 评论
 */
public class PingLun implements Serializable {
}
