package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 评论列表
 */
public class ResponCommentBean implements Serializable {
}
