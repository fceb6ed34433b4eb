package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Approval. */
public class Approval extends com.dallevo.wiiwork.mvp.modle.entity.Approval {
}
