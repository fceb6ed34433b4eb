package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Post. */
public class Post extends com.dallevo.wiiwork.mvp.modle.entity.Post {
}
