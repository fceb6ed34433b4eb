package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Employee. */
public class Employee extends com.dallevo.wiiwork.mvp.modle.entity.Employee {
}
