/*
 * Wraps a single Version under the field data; getData returns it, or null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 版本检查返回
 */
public class ResponVersion implements Serializable {
    private Version data;

    public Version getData() {
        return data;
    }
}
