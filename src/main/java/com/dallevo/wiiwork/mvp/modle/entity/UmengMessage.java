/*
 * Holds one push message: its content, display and sound fields plus a local row key. Most fields
 * have both a getter and a setter, so the object can be filled piece by piece; the times are
 * longs, the play flags booleans and localId a nullable Long. No method checks or links fields, so
 * keeping them consistent is up to callers, and with no serialVersionUID any field change alters
 * the serialized form.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 推送消息
 */
public class UmengMessage implements Serializable {
    /**
     * id is a separate string from msg_id; nothing here ties the two, so code that looks a message
     * up must pick one.
     */
    private String id;
    private String type;
    private String title;
    private String text;
    private String status;
    /**
     * Both times are plain long values that read 0 until set; nothing here converts or compares
     * them.
     */
    private long sendtime;
    private long receivedtime;
    /**
     * An int that reads 0 until set; it is stored and returned without range checks.
     */
    private int random_min;
    private String msg_id;
    private String display_type;
    private String ticker;
    private String after_open;
    /**
     * The three play flags default to false, so a message that never had them set reads as no
     * vibration, sound or lights.
     */
    private boolean play_vibrate;
    private boolean play_sound;
    private boolean play_lights;
    private String uid;
    /**
     * Kept as a raw string; any structure inside it must be parsed by the caller.
     */
    private String data;
    /** Row key of the stored message ("_id"), null until the message is inserted. */
    private Long localId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getSendtime() {
        return sendtime;
    }

    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }

    public void setReceivedtime(long receivedtime) {
        this.receivedtime = receivedtime;
    }

    public void setRandom_min(int random_min) {
        this.random_min = random_min;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public void setAfter_open(String after_open) {
        this.after_open = after_open;
    }

    public void setPlay_vibrate(boolean play_vibrate) {
        this.play_vibrate = play_vibrate;
    }

    public void setPlay_sound(boolean play_sound) {
        this.play_sound = play_sound;
    }

    public void setPlay_lights(boolean play_lights) {
        this.play_lights = play_lights;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getReceivedtime() {
        return receivedtime;
    }

    public int getRandom_min() {
        return random_min;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public String getTicker() {
        return ticker;
    }

    public String getAfter_open() {
        return after_open;
    }

    public boolean getPlay_vibrate() {
        return play_vibrate;
    }

    public boolean getPlay_sound() {
        return play_sound;
    }

    public boolean getPlay_lights() {
        return play_lights;
    }

    public String getUid() {
        return uid;
    }

    public String getData() {
        return data;
    }

    /**
     * Returns the boxed Long, so unboxing it into a long before the message is stored throws a
     * NullPointerException.
     */
    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }
}
