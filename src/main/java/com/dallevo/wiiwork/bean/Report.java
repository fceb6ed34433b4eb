package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Report. */
public class Report extends com.dallevo.wiiwork.mvp.modle.entity.Report {
}
