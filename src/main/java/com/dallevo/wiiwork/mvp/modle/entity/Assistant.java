/*
 * One assistant message row for a multi-type list. Its view type follows from how many articles it
 * carries, so the articles and the type stay in step only when the list is set through
 * setArticles.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 助手消息
 */
public class Assistant implements Serializable, MultiItemEntity {
    /**
     * Has no setter of its own. It stays 0 until setArticles runs.
     */
    private int itemType;
    private List<Article> articles;

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<Article> getArticles() {
        return articles;
    }

    /** One article is a type 1 row, several are a type 2 row (the first leads, the rest follow). */
    public void setArticles(List<Article> articles) {
        this.articles = articles;
        // A null or empty list also gives 1, the same as a single article. Three articles give 2.
        this.itemType = articles != null && articles.size() > 1 ? 2 : 1;
    }
}
