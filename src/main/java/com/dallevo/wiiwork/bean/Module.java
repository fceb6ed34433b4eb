package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Module. */
public class Module extends com.dallevo.wiiwork.mvp.modle.entity.Module {
}
