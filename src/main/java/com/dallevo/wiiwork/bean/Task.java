package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Task. */
public class Task extends com.dallevo.wiiwork.mvp.modle.entity.Task {
}
