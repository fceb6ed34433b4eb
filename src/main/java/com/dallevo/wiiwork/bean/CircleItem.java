package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.CircleItem. */
public class CircleItem extends com.dallevo.wiiwork.mvp.modle.entity.CircleItem {
}
