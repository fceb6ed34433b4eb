package com.dallevo.wiiwork.mvp.contract;

/**
 * View 的公共接口
 */
public interface IView {

    //显示加载提示框

    void showLoading();

    /**
     * 显示错误消息
     */
    void showError(String message);

    /**
     * 显示信息
     */
    void showMessage(String message);
}
