/*
 * Shared contract for screens that need only the common CRM View callbacks. Its Model declares one
 * request, fetchOrderItems, which returns a BaseJson wrapping a ResponCommonBean of OrderItem.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.OrderItem;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;

import java.util.Map;

import rx.Observable;

/**
 * 公用的空白 Contract
 */
public interface EmptyContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        void onRefreshComplete();

        void setAdapter(DefaultAdapter adapter);

        /**
         * data is untyped, and fileType tells the view what it holds.
         */
        void renderData(Object data, int fileType);

        void hideEmptyView();

        com.tbruyelle.rxpermissions.RxPermissions getRxPermissions();
    }

    /**
     * params maps String to String, so a numeric value such as type must be put in as text, for
     * example "1".
     */
    interface Model extends IModel {
        /**
         * 订单项目：type 1 我负责的, 2 我参与的
         */
        Observable<BaseJson<ResponCommonBean<OrderItem>>> fetchOrderItems(Map<String, String> params);
    }
}
