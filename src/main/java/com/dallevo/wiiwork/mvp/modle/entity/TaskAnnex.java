package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 任务附件
 */
public class TaskAnnex implements Serializable {
}
