/*
 * Pending-items contract: the View takes the shared CRM callbacks, and the Model lists pending
 * items, loads one Apply and posts approvePending. Each of the three Model calls returns an rx
 * Observable.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;

import java.util.Map;

import rx.Observable;

public interface PendingContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        void onRefreshComplete();

        void setAdapter(DefaultAdapter adapter);

        /**
         * fileType tells the view how to cast data, which is typed only as Object.
         */
        void renderData(Object data, int fileType);

        void hideEmptyView();

        com.tbruyelle.rxpermissions.RxPermissions getRxPermissions();
    }

    interface Model extends IModel {
        /**
         * The payload is a list of ResponPending inside BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<java.util.List<com.dallevo.wiiwork.mvp.modle.entity.ResponPending>>> fetchPendingList(Map<String, String> params);

        /**
         * Returns one Apply, the same type as PaymentContract.fetchApply.
         */
        Observable<BaseJson<Apply>> fetchApply(Map<String, String> params);

        /**
         * Returns raw BaseJson, so the caller reads the result itself.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> approvePending(Map<String, String> params);
    }
}
