package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.PlanExtend. */
public class PlanExtend extends com.dallevo.wiiwork.mvp.modle.entity.PlanExtend {
}
