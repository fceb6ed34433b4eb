package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.CommentItem. */
public class CommentItem extends com.dallevo.wiiwork.mvp.modle.entity.CommentItem {
}
