package com.dallevo.wiiwork.mvp.modle.api;

import com.dallevo.wiiwork.ServerUrls;

/**
 * <p>描述：一些与网络请求相关的常量</p>
 */
public interface ApiConstants {
    /**
     * 域名
     */

    String BASE_URL = ServerUrls.apiBaseUrl;
    /**
     * 请求成功code
     */
    String SUCCESS_CODE = "200";
}
