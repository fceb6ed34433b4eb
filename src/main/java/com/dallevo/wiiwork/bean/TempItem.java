package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.TempItem. */
public class TempItem extends com.dallevo.wiiwork.mvp.modle.entity.TempItem {
}
