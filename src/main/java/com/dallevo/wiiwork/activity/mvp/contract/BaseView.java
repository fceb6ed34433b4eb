/*
 * Loading and error display methods shared by view contracts.
 */
package com.dallevo.wiiwork.activity.mvp.contract;

public interface BaseView {
    void showLoading(String message);

    void hideLoading();

    void showError(String errorMsg);
}
