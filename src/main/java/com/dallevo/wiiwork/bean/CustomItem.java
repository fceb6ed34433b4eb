package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.CustomItem. */
public class CustomItem extends com.dallevo.wiiwork.mvp.modle.entity.CustomItem {
}
