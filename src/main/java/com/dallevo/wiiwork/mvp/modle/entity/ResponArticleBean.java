/*
 * Carries an article list and its categories; Category is the only part with mutable state, a
 * checked flag that callers flip through setChecked.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 文章列表
 */
public class ResponArticleBean implements Serializable {
    private List<Article> list;
    private List<Category> category;

    public List<Article> getList() {
        return list;
    }

    public List<Category> getCategory() {
        return category;
    }

    /**
     * 文章分类
     */
    public static class Category implements Serializable {
        /**
         * Defaults to false and is the only field here with a setter, so it can hold selection
         * state while id and category stay fixed.
         */
        private boolean checked;
        private String id;
        private String category;

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }
    }
}
