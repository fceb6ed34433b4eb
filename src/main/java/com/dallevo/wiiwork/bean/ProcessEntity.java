package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.ProcessEntity. */
public class ProcessEntity extends com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity {
}
