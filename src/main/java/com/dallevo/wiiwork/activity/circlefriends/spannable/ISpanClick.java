/*
 * Callback for a clickable span; receives the int clicknumber.
 */
package com.dallevo.wiiwork.activity.circlefriends.spannable;

/**
 * 实现点击的接口
 */
public interface ISpanClick {

    public abstract void onClick(int clicknumber);

}
