package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Notification. */
public class Notification extends com.dallevo.wiiwork.mvp.modle.entity.Notification {
}
