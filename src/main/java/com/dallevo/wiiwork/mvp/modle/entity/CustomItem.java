/*
 * A serializable item whose title and content can be read and written, while hint has only a
 * getter and so stays null unless filled directly, as deserialization does.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 自定义内容项
 */
public class CustomItem implements Serializable {
    private String title;
    private String content;
    private String hint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHint() {
        return hint;
    }
}
