package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.CommentConfig. */
public class CommentConfig extends com.dallevo.wiiwork.mvp.modle.entity.CommentConfig {
}
