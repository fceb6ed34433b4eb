package com.dallevo.wiiwork.mvp.contract;

/**
 * Presenter 的公共接口
 */
public interface IPresenter {
}
