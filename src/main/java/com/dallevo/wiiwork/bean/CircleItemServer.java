/*
 * Read-only form of a circle post. The author is held as name and face strings, the praise list
 * holds Employee entries, and images and comment content are single strings. All fields have
 * getters only.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class CircleItemServer implements Serializable {
    private String a_content;
    private String images;
    private String id;
    private String name;
    private String face;
    private String create_time;
    private List<Employee> praise;
    private String comContent;

    public String getA_content() {
        return a_content;
    }

    public String getImages() {
        return images;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<Employee> getPraise() {
        return praise;
    }

    public String getComContent() {
        return comContent;
    }
}
