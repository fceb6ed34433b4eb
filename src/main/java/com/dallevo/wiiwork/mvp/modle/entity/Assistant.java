package com.dallevo.wiiwork.mvp.modle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 助手消息
 */
public class Assistant implements Serializable, MultiItemEntity {
    private int itemType;
    private List<Article> articles;

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }
}
