package com.dallevo.wiiwork.activity;

/** Orders the earlier screens' alphabetic lists the same way as the live ones. */
public class PinyinComparator extends com.dallevo.wiiwork.util.PinyinComparator {
}
