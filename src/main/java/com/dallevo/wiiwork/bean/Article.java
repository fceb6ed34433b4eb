package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Article. */
public class Article extends com.dallevo.wiiwork.mvp.modle.entity.Article {
}
