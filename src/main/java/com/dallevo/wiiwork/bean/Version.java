package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Version. */
public class Version extends com.dallevo.wiiwork.mvp.modle.entity.Version {
}
