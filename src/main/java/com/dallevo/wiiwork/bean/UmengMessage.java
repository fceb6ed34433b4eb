package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.UmengMessage. */
public class UmengMessage extends com.dallevo.wiiwork.mvp.modle.entity.UmengMessage {
}
