package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.UserRecord. */
public class UserRecord extends com.dallevo.wiiwork.mvp.modle.entity.UserRecord {
}
