package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.CustomerFollow. */
public class CustomerFollow extends com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow {
}
