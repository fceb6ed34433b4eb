package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.FavortItem. */
public class FavortItem extends com.dallevo.wiiwork.mvp.modle.entity.FavortItem {
}
