package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.ArticleForTag. */
public class ArticleForTag extends com.dallevo.wiiwork.mvp.modle.entity.ArticleForTag {
}
