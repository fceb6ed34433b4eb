/*
 * Mutable name/id pair: name can be read and set, but id can only be set.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class TempItem implements Serializable {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
