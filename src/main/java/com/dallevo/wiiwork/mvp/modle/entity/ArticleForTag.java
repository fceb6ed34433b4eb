package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 按标签分组的文章
 */
public class ArticleForTag implements Serializable {
}
