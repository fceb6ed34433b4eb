/*
 * Write-only pairing of an id with an Employee: it has setters but no getters.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class FavortItem implements Serializable {
    private String id;
    private Employee user;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(Employee user) {
        this.user = user;
    }
}
