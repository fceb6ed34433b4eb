/*
 * Holds one attachment's name and has no setter.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 附件
 */
public class Appendix implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
