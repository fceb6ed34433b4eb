package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.CustomerTable. */
public class CustomerTable extends com.dallevo.wiiwork.mvp.modle.entity.CustomerTable {
}
