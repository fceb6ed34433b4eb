package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.PKbean. */
public class PKbean extends com.dallevo.wiiwork.mvp.modle.entity.PKbean {
}
