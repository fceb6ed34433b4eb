/*
 * Wraps a list of articles with only a getter, which returns the held list itself.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleForTag implements Serializable {
    private List<Article> articles;

    public List<Article> getArticles() {
        return articles;
    }
}
