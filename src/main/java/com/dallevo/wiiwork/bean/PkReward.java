package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.PkReward. */
public class PkReward extends com.dallevo.wiiwork.mvp.modle.entity.PkReward {
}
