/*
 * Holds one titled piece of content with a hint, all as strings. An instance can start empty and
 * be filled through the setters, or be built in one step with the three-argument constructor.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class CustomItem implements Serializable {
    private String content;
    private String title;
    private String hint;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The hint has no setter, so only the three-argument constructor, reflection or Java
     * deserialization can give it a value.
     */
    public String getHint() {
        return hint;
    }

    public CustomItem() {
    }

    /**
     * The arguments come in the order title, content, hint, which differs from the field order.
     * All three are strings, so swapping them still compiles.
     */
    public CustomItem(String title, String content, String hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
    }
}
