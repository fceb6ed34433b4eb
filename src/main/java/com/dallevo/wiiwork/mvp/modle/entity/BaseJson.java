/*
 * A generic envelope for server replies, carrying code and msg as text, a typed data payload and
 * an id. Every model call in this package returns its payload wrapped in one.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 接口返回的外层 {code, msg, data}
 */
public class BaseJson<T> implements Serializable {
    /**
     * A String, so success checks have to compare text.
     */
    private String code;
    private String msg;
    private T data;
    /**
     * Sits beside data, outside the typed payload.
     */
    private String id;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getId() {
        return id;
    }
}
