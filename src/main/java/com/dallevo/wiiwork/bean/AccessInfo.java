package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.AccessInfo. */
public class AccessInfo extends com.dallevo.wiiwork.mvp.modle.entity.AccessInfo {
}
