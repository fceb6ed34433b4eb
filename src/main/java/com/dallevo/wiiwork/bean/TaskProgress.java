package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.TaskProgress. */
public class TaskProgress extends com.dallevo.wiiwork.mvp.modle.entity.TaskProgress {
}
