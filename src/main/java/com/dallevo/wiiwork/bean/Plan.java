package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Plan. */
public class Plan extends com.dallevo.wiiwork.mvp.modle.entity.Plan {
}
