package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Company. */
public class Company extends com.dallevo.wiiwork.mvp.modle.entity.Company {
}
