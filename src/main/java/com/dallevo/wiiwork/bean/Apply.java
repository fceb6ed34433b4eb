package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Apply. */
public class Apply extends com.dallevo.wiiwork.mvp.modle.entity.Apply {
}
