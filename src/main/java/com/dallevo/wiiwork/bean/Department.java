package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Department. */
public class Department extends com.dallevo.wiiwork.mvp.modle.entity.Department {
}
