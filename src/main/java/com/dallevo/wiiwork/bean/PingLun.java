package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.PingLun. */
public class PingLun extends com.dallevo.wiiwork.mvp.modle.entity.PingLun {
}
