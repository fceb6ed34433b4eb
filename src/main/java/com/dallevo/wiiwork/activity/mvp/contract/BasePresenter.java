/*
 * Empty marker type that the presenter contract extends, adding no methods.
 */
package com.dallevo.wiiwork.activity.mvp.contract;

public interface BasePresenter {
}
