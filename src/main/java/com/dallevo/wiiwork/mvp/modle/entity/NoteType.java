package com.dallevo.wiiwork.mvp.modle.entity;

/**
 * Constant order fixes ordinal(), so keep it unchanged if any stored value relies on ordinals.
 */
public enum NoteType{
    TEXT,               // 文字
    LIST,               // 列表
    PICTURE,            // 图片
}
