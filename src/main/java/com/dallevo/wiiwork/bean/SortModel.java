package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.SortModel. */
public class SortModel<T> extends com.dallevo.wiiwork.mvp.modle.entity.SortModel<T> {
}
